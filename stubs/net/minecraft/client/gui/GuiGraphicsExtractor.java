// Stand-in for the host (Minecraft 26.3): the HUD's draw calls, printed; the GUI is 427 by 240.
package net.minecraft.client.gui;

import net.minecraft.network.chat.Component;

public final class GuiGraphicsExtractor {
    public int guiWidth() {
        return 427;
    }

    public int guiHeight() {
        return 240;
    }

    public void fill(int minX, int minY, int maxX, int maxY, int color) {
        System.out.printf("hud fill %d %d %d %d #%08X%n", minX, minY, maxX, maxY, color);
    }

    public void centeredText(Font font, Component text, int x, int y, int color) {
        System.out.printf("hud text '%s' at %d %d #%08X%n", text.getString(), x, y, color);
    }
}
