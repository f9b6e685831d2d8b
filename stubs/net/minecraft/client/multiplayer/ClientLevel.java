// Stand-in for the host (Minecraft 26.3): the client's copy of its player's level; it holds the chunks within view distance.
package net.minecraft.client.multiplayer;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.resources.ResourceKey;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.level.Level;

public class ClientLevel extends Level {
    public ClientLevel(ResourceKey<Level> dimension) {
        super(dimension);
    }

    /**
     * A chunk counts as present when it lies in a square of render-distance chunks around the
     * player's chunk, not by which chunks the client has received.
     */
    @Override
    public boolean hasChunkAt(BlockPos pos) {
        Minecraft minecraft = Minecraft.getInstance();
        BlockPos player = minecraft.player.blockPosition();
        int distance = minecraft.options.renderDistance().get();
        return Math.abs((pos.getX() >> 4) - (player.getX() >> 4)) <= distance && Math.abs((pos.getZ() >> 4) - (player.getZ() >> 4)) <= distance;
    }

    /**
     * This only prints the sound; the source and the distance delay are ignored.
     */
    public void playLocalSound(double x, double y, double z, String sound, SoundSource source, float volume, float pitch, boolean distanceDelay) {
        System.out.printf("sound %s at %.2f %.2f %.2f volume %.2f pitch %.2f%n", sound, x, y, z, volume, pitch);
    }

    public void addParticle(ParticleOptions particle, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
        System.out.printf("particle %s at %.2f %.2f %.2f%n", particle, x, y, z);
    }
}
