// Stand-in for the host (Minecraft 26.3): sound events, by id.
package net.minecraft.sounds;

public final class SoundEvents {
    public static final String DEEPSLATE_BREAK = "minecraft:block.deepslate.break";
    public static final String STONE_BREAK = "minecraft:block.stone.break";

    private SoundEvents() {
    }
}
