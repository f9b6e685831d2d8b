// Stand-in for the host (Minecraft 26.3): a particle showing a block.
package net.minecraft.core.particles;

import net.minecraft.world.level.block.state.BlockState;

public record BlockParticleOption(String type, BlockState state) implements ParticleOptions {
}
