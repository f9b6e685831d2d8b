// Stand-in for the host (Minecraft 26.3): a dimension's blocks: flat, stone below y 64 and air above, plus what was set.
package net.minecraft.world.level;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public abstract class Level {
    public static final ResourceKey<Level> OVERWORLD = ResourceKey.create(Registries.DIMENSION, Identifier.withDefaultNamespace("overworld"));
    public static final ResourceKey<Level> NETHER = ResourceKey.create(Registries.DIMENSION, Identifier.withDefaultNamespace("the_nether"));
    protected final Map<BlockPos, BlockState> changedBlocks = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
    private final ResourceKey<Level> dimension;
    private long gameTime;

    protected Level(ResourceKey<Level> dimension) {
        this.dimension = dimension;
    }

    public ResourceKey<Level> dimension() {
        return dimension;
    }

    public long getGameTime() {
        return gameTime;
    }

    public void tick() {
        gameTime++;
    }

    public boolean isInWorldBounds(BlockPos pos) {
        // Fixed bounds for every dimension; Minecraft takes height from the dimension type.
        return pos.getY() >= -64 && pos.getY() < 320 && Math.abs(pos.getX()) < 30_000_000 && Math.abs(pos.getZ()) < 30_000_000;
    }

    public boolean hasChunkAt(BlockPos pos) {
        // Always true here; Minecraft reports whether the chunk is loaded.
        return true;
    }

    public BlockState getBlockState(BlockPos pos) {
        BlockState changed = changedBlocks.get(pos);
        if (changed != null) {
            return changed;
        }
        return (pos.getY() < 64 && isInWorldBounds(pos) ? Blocks.STONE : Blocks.AIR).defaultBlockState();
    }

    public BlockEntity getBlockEntity(BlockPos pos) {
        return blockEntities.get(pos);
    }

    /** Keeps the block entity while the block stays the same, and makes a new one when it changes. */
    public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        if (!isInWorldBounds(pos)) {
            return false;
        }
        BlockPos key = pos.immutable();
        BlockState old = getBlockState(key);
        // Records even an unchanged state and returns true; Minecraft returns false when nothing
        // changes.
        changedBlocks.put(key, state);
        BlockEntity blockEntity = blockEntities.get(key);
        if (blockEntity != null && old.getBlock() == state.getBlock()) {
            blockEntity.setBlockState(state);
        } else {
            blockEntities.remove(key);
            if (state.getBlock() instanceof EntityBlock entityBlock) {
                blockEntity = entityBlock.newBlockEntity(key, state);
                blockEntity.setLevel(this);
                blockEntities.put(key, blockEntity);
            }
        }
        sendBlockUpdated(key, old, state, flags);
        return true;
    }

    public boolean removeBlock(BlockPos pos, boolean isMoving) {
        // Ignores isMoving and fluids; Minecraft leaves the fluid's block and adds a moving flag.
        return setBlock(pos, Blocks.AIR.defaultBlockState(), 3);
    }

    public Map<BlockPos, BlockEntity> blockEntities() {
        return blockEntities;
    }

    public void sendBlockUpdated(BlockPos pos, BlockState oldState, BlockState newState, int flags) {
    }

    public void spawnItem(double x, double y, double z, ItemStack stack) {
        System.out.printf("drop %s %.1f %.1f %.1f: %s%n", dimension.identifier().path(), x, y, z, stack);
    }
}
