// Stand-in for the host (Minecraft 26.3): where an item is drawn.
package net.minecraft.world.item;

public enum ItemDisplayContext {
    THIRD_PERSON_RIGHT_HAND
}
