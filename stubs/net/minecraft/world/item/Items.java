// Stand-in for the host (Minecraft 26.3): the vanilla items that the stand-in has.
package net.minecraft.world.item;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public final class Items {
    public static final Item AIR = register("air");
    public static final Item IRON_SWORD = register("iron_sword");
    public static final Item DIAMOND = register("diamond");
    public static final Item BREAD = register("bread");
    public static final Item TORCH = register("torch");

    private Items() {
    }

    /**
     * Each entry is a plain Item, unlike Minecraft, where the torch is a block item.
     */
    private static Item register(String name) {
        Identifier id = Identifier.withDefaultNamespace(name);
        return Registry.register(BuiltInRegistries.ITEM, id, new Item(new Item.Properties().setId(ResourceKey.create(Registries.ITEM, id))));
    }
}
