// Stand-in for the host (Minecraft 26.3): what a particle is.
package net.minecraft.core.particles;

public interface ParticleOptions {
}
