// Stand-in for the host (Minecraft 26.3): the level renderer's light lookup: full light in air, none inside blocks.
package net.minecraft.client.renderer;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;

public final class LevelRenderer {
    private LevelRenderer() {
    }

    public static int getLightColor(Level level, BlockPos pos) {
        return level.getBlockState(pos).isAir() ? 15 << 20 | 15 << 4 : 0;
    }
}
