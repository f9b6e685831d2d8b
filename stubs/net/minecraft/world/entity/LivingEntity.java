// Stand-in for the host (Minecraft 26.3): an entity that can die.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.gamerules.GameRules;

public abstract class LivingEntity extends Entity {
    protected LivingEntity(Level level, UUID uuid) {
        super(level, uuid);
    }

    /** The death path: what the entity carries drops. */
    public void die() {
        if (level() instanceof ServerLevel serverLevel) {
            dropEquipment(serverLevel);
        }
    }

    protected void dropEquipment(ServerLevel level) {
        if (this instanceof Player player && !level.getGameRules().get(GameRules.KEEP_INVENTORY)) {
            player.getInventory().dropAll();
        }
    }
}
