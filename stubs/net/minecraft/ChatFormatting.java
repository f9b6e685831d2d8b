// Stand-in for the host (Minecraft 26.3): chat colours.
package net.minecraft;

public enum ChatFormatting {
    RED,
    GOLD
}
