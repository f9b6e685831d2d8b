// Stand-in for the host (Minecraft 26.3): item stack components.
package net.minecraft.core.component;

import net.minecraft.resources.Identifier;

public final class DataComponents {
    public static final DataComponentType<Identifier> ITEM_MODEL = new DataComponentType<>("item_model");

    private DataComponents() {
    }
}
