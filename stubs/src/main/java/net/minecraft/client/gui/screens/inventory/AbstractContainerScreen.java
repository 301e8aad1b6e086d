// Stand-in for Minecraft's AbstractContainerScreen: a centred menu panel that draws its slots' items.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

public abstract class AbstractContainerScreen<T extends AbstractContainerMenu> extends Screen {
    protected final T menu;
    /**
     * A fixed literal here, unlike Minecraft, which uses the player inventory's translated display
     * name; the inventory argument is ignored.
     */
    protected final Component playerInventoryTitle = Component.literal("Inventory");
    protected int imageWidth = 176, imageHeight = 166;
    protected int leftPos, topPos;

    protected AbstractContainerScreen(T menu, Inventory inventory, Component title) {
        super(title);
        this.menu = menu;
    }

    @Override
    protected void init() {
        leftPos = (width - imageWidth) / 2;
        topPos = (height - imageHeight) / 2;
    }

    /** Draws the panel behind the slots. */
    protected abstract void renderBg(GuiGraphicsExtractor graphics, float partialTick, int mouseX, int mouseY);

    /** The background, then each slot's item as a 16x16 swatch of its own colour with its count. */
    @Override
    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTicks) {
        renderBg(graphics, partialTicks, mouseX, mouseY);
        super.extractRenderState(graphics, mouseX, mouseY, partialTicks);
        for (Slot slot : menu.slots) {
            ItemStack stack = slot.getItem();
            if (stack.isEmpty()) continue;
            int x = leftPos + slot.x, y = topPos + slot.y;
            // Unlike Minecraft, which draws the item's model, this stub fills a square with a
            // colour hashed from the description id, made opaque by the top byte.
            graphics.fill(x, y, x + 16, y + 16, 0xFF000000 | stack.getItem().getDescriptionId().hashCode() & 0xFFFFFF);
            if (stack.getCount() > 1) graphics.text(font, String.valueOf(stack.getCount()), x + 6, y + 8, 0xFFFFFFFF);
        }
    }

    @Override
    public void onClose() {
        minecraft.player.closeContainer();
    }
}
