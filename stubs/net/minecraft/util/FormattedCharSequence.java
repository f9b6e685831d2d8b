// Stand-in for the host (Minecraft 26.3): text laid out for drawing.
package net.minecraft.util;

public interface FormattedCharSequence {
    String getString();
}
