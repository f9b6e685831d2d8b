// Stand-in for the host (Minecraft 26.3): the one value of a type without state.
package net.minecraft.util;

public enum Unit {
    INSTANCE
}
