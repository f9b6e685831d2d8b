// Stand-in for the host (Minecraft 26.3): a player.
package net.minecraft.world.entity.player;

import com.mojang.authlib.GameProfile;

import net.minecraft.network.chat.Component;
import net.minecraft.server.players.NameAndId;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public abstract class Player extends LivingEntity {
    private final GameProfile profile;
    private final Inventory inventory = new Inventory(this);

    protected Player(Level level, GameProfile profile) {
        super(level, profile.id());
        this.profile = profile;
    }

    public Inventory getInventory() {
        return inventory;
    }

    public NameAndId nameAndId() {
        return new NameAndId(profile.id(), profile.name());
    }

    public GameProfile getGameProfile() {
        return profile;
    }

    public abstract void sendSystemMessage(Component message);
}
