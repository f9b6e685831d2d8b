// Stand-in for the host (Minecraft 26.3): shared block state properties.
package net.minecraft.world.level.block.state.properties;

import net.minecraft.core.Direction;

public final class BlockStateProperties {
    public static final Property<Direction> HORIZONTAL_FACING = new Property<>("facing");

    private BlockStateProperties() {
    }
}
