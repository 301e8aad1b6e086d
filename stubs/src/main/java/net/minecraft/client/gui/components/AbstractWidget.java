// Stand-in for Minecraft's AbstractWidget: a placed, labelled element of a screen.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.network.chat.Component;

public abstract class AbstractWidget {
    protected int x, y;
    /**
     * Size and message are fixed at construction here, while the game's widget can change them
     * through setters such as setWidth and setMessage.
     */
    protected final int width, height;
    private final Component message;

    protected AbstractWidget(int x, int y, int width, int height, Component message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    public void setX(int value) { x = value; }
    public void setY(int value) { y = value; }
    public Component getMessage() { return message; }

    public abstract void extractRenderState(GuiGraphicsExtractor graphics);
}
