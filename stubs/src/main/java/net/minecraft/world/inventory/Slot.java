// Stand-in for Minecraft's Slot: one container slot placed in a menu.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class Slot {
    public final Container container;
    private final int slot;
    public final int x, y;

    public Slot(Container container, int slot, int x, int y) {
        this.container = container;
        this.slot = slot;
        this.x = x;
        this.y = y;
    }

    public boolean mayPlace(ItemStack stack) { return true; }
    public void onTake(Player player, ItemStack stack) { setChanged(); }
    public ItemStack getItem() { return container.getItem(slot); }
    public boolean hasItem() { return !getItem().isEmpty(); }
    public void setChanged() { container.setChanged(); }

    public void set(ItemStack stack) {
        container.setItem(slot, stack);
        setChanged();
    }

    /** Takes up to count items (no more than decrement) out of the slot and reports the take. */
    public ItemStack safeTake(int count, int decrement, Player player) {
        ItemStack taken = container.removeItem(slot, Math.min(count, decrement));
        if (!taken.isEmpty()) onTake(player, taken);
        return taken;
    }
}
