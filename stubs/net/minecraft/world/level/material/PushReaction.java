// Stand-in for the host (Minecraft 26.3): how pistons treat a block.
package net.minecraft.world.level.material;

public enum PushReaction {
    NORMAL,
    BLOCK
}
