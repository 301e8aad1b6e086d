// Stand-in for Minecraft's Font: AWT's monospaced font, 9 pixels a line.
package net.minecraft.client.gui;

import java.awt.Canvas;

public class Font {
    public final int lineHeight = 9;
    public final java.awt.Font awt = new java.awt.Font(java.awt.Font.MONOSPACED, java.awt.Font.PLAIN, 8);

    static {
        System.setProperty("java.awt.headless", "true");
    }

    public int width(String text) {
        return new Canvas().getFontMetrics(awt).stringWidth(text);
    }
}
