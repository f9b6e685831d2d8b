// Stand-in for the host (Minecraft 26.3): an item stack component's type.
package net.minecraft.core.component;

public record DataComponentType<T>(String name) {
}
