package com.norralio.menu;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.Slot;

/**
 * Screen of the Abyssal Satchel menu. The panel is drawn with plain fills, like the HUD, and
 * needs no texture; the base screen draws the slots' items on top.
 */
public class AbyssalSatchelScreen extends AbstractContainerScreen<AbyssalSatchelMenu> {

    public AbyssalSatchelScreen(AbyssalSatchelMenu menu, Inventory inventory, Component title) {
        super(menu, inventory, title);
    }

    @Override
    protected void renderBg(GuiGraphicsExtractor graphics, float partialTick, int mouseX, int mouseY) {
        int x = this.leftPos;
        int y = this.topPos;
        // Frame and panel, in the roamer bar's colours.
        graphics.fill(x - 1, y - 1, x + this.imageWidth + 1, y + this.imageHeight + 1, 0xFF140B2B);
        graphics.fill(x, y, x + this.imageWidth, y + this.imageHeight, 0xFF2A1B47);
        // A dark 16-px square at each position the menu gave its slots.
        for (Slot slot : this.menu.slots) {
            graphics.fill(x + slot.x, y + slot.y, x + slot.x + 16, y + slot.y + 16, 0xFF140B2B);
        }
        graphics.text(this.font, this.title.getString(), x + 8, y + 6, 0xFFC79BFF);
        // The inventory label sits just above the inventory rows.
        graphics.text(this.font, this.playerInventoryTitle.getString(), x + 8, y + 73, 0xFFB0B0B0);
    }
}
