// Stand-in for Minecraft's Component: literal or translated text with styles.
package net.minecraft.network.chat;

import java.util.IllegalFormatException;

import net.minecraft.ChatFormatting;
import net.minecraft.locale.Language;

/**
 * A final class here; in Minecraft, Component is an interface implemented by MutableComponent.
 */
public final class Component {
    private final String text;
    private final boolean translated;
    private final Object[] args;

    private Component(String text, boolean translated, Object[] args) {
        this.text = text;
        this.translated = translated;
        this.args = args;
    }

    public static Component literal(String text) { return new Component(text, false, new Object[0]); }
    public static Component empty() { return literal(""); }
    public static Component translatable(String key, Object... args) { return new Component(key, true, args); }

    /** Styles are not drawn by the stand-in. */
    public Component withStyle(ChatFormatting style) {
        return this;
    }

    public String getString() {
        if (!translated) return text;
        Object[] values = new Object[args.length];
        for (int i = 0; i < args.length; i++) {
            values[i] = args[i] instanceof Component component ? component.getString() : String.valueOf(args[i]);
        }
        try {
            return String.format(Language.getOrDefault(text), values);
        } catch (IllegalFormatException e) {
            return Language.getOrDefault(text);
        }
    }

    @Override
    public String toString() {
        return getString();
    }
}
