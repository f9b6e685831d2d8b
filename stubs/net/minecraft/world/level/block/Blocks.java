// Stand-in for the host (Minecraft 26.3): the vanilla blocks that the stand-in world has.
package net.minecraft.world.level.block;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.block.state.BlockBehaviour;

public final class Blocks {
    public static final Block AIR = register("air");
    public static final Block STONE = register("stone");
    public static final Block SMOOTH_STONE = register("smooth_stone");
    public static final Block TUFF = register("tuff");
    public static final Block DEEPSLATE_TILES = register("deepslate_tiles");

    private Blocks() {
    }

    private static Block register(String name) {
        Identifier id = Identifier.withDefaultNamespace(name);
        // Default properties here; Minecraft gives each block its own strength and map colour.
        return Registry.register(BuiltInRegistries.BLOCK, id,
                new Block(BlockBehaviour.Properties.of().setId(ResourceKey.create(Registries.BLOCK, id))));
    }
}
