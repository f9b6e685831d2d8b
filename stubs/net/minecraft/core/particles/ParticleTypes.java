// Stand-in for the host (Minecraft 26.3): particle types.
package net.minecraft.core.particles;

public final class ParticleTypes {
    public static final String BLOCK = "minecraft:block";

    private ParticleTypes() {
    }
}
