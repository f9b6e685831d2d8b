// Stand-in for the host (Minecraft 26.3): the horizontal directions, by yaw.
package net.minecraft.core;

import net.minecraft.util.Mth;

public enum Direction {
    SOUTH,
    WEST,
    NORTH,
    EAST;

    public float toYRot() {
        return ordinal() * 90.0F;
    }

    public static Direction fromYRot(double yRot) {
        return values()[Mth.floor(yRot / 90.0 + 0.5) & 3];
    }

    @Override
    public String toString() {
        return name().toLowerCase();
    }
}
