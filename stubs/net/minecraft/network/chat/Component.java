// Stand-in for the host (Minecraft 26.3): chat text, literal or translated through the lang files.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;
import net.minecraft.locale.Language;
import net.minecraft.util.FormattedCharSequence;

public final class Component implements FormattedCharSequence {
    private final String key;
    private final Object[] args;
    private ChatFormatting style;

    private Component(String key, Object[] args) {
        this.key = key;
        this.args = args;
    }

    public static Component translatable(String key, Object... args) {
        return new Component(key, args);
    }

    public static Component literal(String text) {
        return new Component(null, new Object[] {text});
    }

    public Component withStyle(ChatFormatting style) {
        // Replaces any earlier formatting; the game merges it into the style, so BOLD then RED
        // keeps both.
        this.style = style;
        return this;
    }

    public FormattedCharSequence getVisualOrderText() {
        return this;
    }

    @Override
    public String getString() {
        return key == null ? (String) args[0] : String.format(Language.get(key), args);
    }

    @Override
    public String toString() {
        return style == null ? getString() : getString() + " (" + style + ")";
    }
}
