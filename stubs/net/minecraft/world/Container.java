// Stand-in for the host (Minecraft 26.3): something that holds item stacks in slots.
package net.minecraft.world;

import net.minecraft.world.item.ItemStack;

public interface Container {
    int getContainerSize();

    boolean isEmpty();

    ItemStack getItem(int slot);

    void clearContent();
}
