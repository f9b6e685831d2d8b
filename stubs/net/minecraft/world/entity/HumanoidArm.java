// Stand-in for the host (Minecraft 26.3): arms.
package net.minecraft.world.entity;

public enum HumanoidArm {
    LEFT,
    RIGHT
}
