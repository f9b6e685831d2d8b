// Stand-in for the host (Minecraft 26.3): the font, six pixels a character.
package net.minecraft.client.gui;

import net.minecraft.network.chat.Component;

public final class Font {
    public int width(Component text) {
        return text.getString().length() * 6;
    }

    public enum DisplayMode {
        NORMAL,
        POLYGON_OFFSET
    }
}
