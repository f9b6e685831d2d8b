// Stand-in for the host (Minecraft 26.3): resolves a profile's skin: the one its player joined with, or a default skin.
package net.minecraft.client.renderer;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.core.ClientAsset;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.player.PlayerModelType;
import net.minecraft.world.entity.player.PlayerSkin;
import net.minecraft.world.item.component.ResolvableProfile;

public final class PlayerSkinRenderCache {
    private final Map<UUID, PlayerSkin> skins = new ConcurrentHashMap<>();

    public void setSkin(UUID id, PlayerSkin skin) {
        skins.put(id, skin);
    }

    public RenderInfo getOrDefault(ResolvableProfile profile) {
        UUID id = profile.gameProfile().id();
        return new RenderInfo(skins.getOrDefault(id, defaultSkin(id)));
    }

    /** Half of all ids get the wide Steve skin, the other half the slim Alex skin. */
    public static PlayerSkin defaultSkin(UUID id) {
        boolean slim = (id.hashCode() & 1) == 1;
        ClientAsset.Texture body = new ClientAsset.ResourceTexture(Identifier.withDefaultNamespace(slim ? "entity/player/slim/alex" : "entity/player/wide/steve"));
        return new PlayerSkin(body, null, null, slim ? PlayerModelType.SLIM : PlayerModelType.WIDE, true);
    }

    public record RenderInfo(PlayerSkin playerSkin) {
    }
}
