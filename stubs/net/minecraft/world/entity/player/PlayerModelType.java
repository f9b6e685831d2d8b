// Stand-in for the host (Minecraft 26.3): a skin's arm width.
package net.minecraft.world.entity.player;

public enum PlayerModelType {
    SLIM,
    WIDE
}
