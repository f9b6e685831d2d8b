// Stand-in for the host (Minecraft 26.3): map colours.
package net.minecraft.world.level.material;

public enum MapColor {
    NONE,
    STONE,
    COLOR_GRAY
}
