// Stand-in for the host (Minecraft 26.3): a block entity type.
package net.minecraft.world.level.block.entity;

import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public final class BlockEntityType<T extends BlockEntity> {
    private final BlockEntitySupplier<? extends T> factory;
    private final Set<Block> validBlocks;

    public BlockEntityType(BlockEntitySupplier<? extends T> factory, Set<Block> validBlocks) {
        this.factory = factory;
        this.validBlocks = validBlocks;
    }

    /**
     * Gives null for blocks outside validBlocks; Minecraft's create calls the factory without
     * checking.
     */
    public T create(BlockPos pos, BlockState state) {
        return validBlocks.contains(state.getBlock()) ? factory.create(pos, state) : null;
    }

    public interface BlockEntitySupplier<T extends BlockEntity> {
        T create(BlockPos pos, BlockState state);
    }
}
