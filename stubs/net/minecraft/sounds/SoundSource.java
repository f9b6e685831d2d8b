// Stand-in for the host (Minecraft 26.3): sound categories.
package net.minecraft.sounds;

public enum SoundSource {
    BLOCKS
}
