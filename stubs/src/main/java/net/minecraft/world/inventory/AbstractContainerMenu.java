// Stand-in for Minecraft's AbstractContainerMenu: slots, the carried stack, clicks and closing.
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public abstract class AbstractContainerMenu {
    public final List<Slot> slots = new ArrayList<>();
    public final int containerId;
    private final MenuType<?> menuType;
    private ItemStack carried = ItemStack.EMPTY;

    protected AbstractContainerMenu(MenuType<?> menuType, int containerId) {
        this.menuType = menuType;
        this.containerId = containerId;
    }

    public MenuType<?> getType() { return menuType; }

    protected Slot addSlot(Slot slot) {
        slots.add(slot);
        return slot;
    }

    public abstract boolean stillValid(Player player);

    public abstract ItemStack quickMoveStack(Player player, int index);

    /** PICKUP takes a slot's stack onto the cursor, or puts the carried stack down; QUICK_MOVE shift-clicks. */
    public void clicked(int slotId, int button, ContainerInput input, Player player) {
        // The button is ignored, so a right click also takes or places whole stacks, where the
        // game splits them or moves one.
        Slot slot = slots.get(slotId);
        // QUICK_MOVE calls quickMoveStack once, where the game repeats it while the same item
        // keeps moving.
        if (input == ContainerInput.QUICK_MOVE) {
            quickMoveStack(player, slotId);
        } else if (carried.isEmpty()) {
            if (slot.hasItem()) carried = slot.safeTake(slot.getItem().getCount(), Integer.MAX_VALUE, player);
        } else if (slot.mayPlace(carried)) {
            ItemStack there = slot.getItem();
            if (there.isEmpty()) {
                slot.set(carried);
                carried = ItemStack.EMPTY;
            } else if (ItemStack.isSameItemSameComponents(there, carried)) {
                int moved = Math.min(carried.getCount(), there.getMaxStackSize() - there.getCount());
                there.grow(moved);
                carried.shrink(moved);
                slot.setChanged();
            } else {
                slot.set(carried);
                carried = there;
            }
        }
        if (carried.isEmpty()) carried = ItemStack.EMPTY;
    }

    /** Closing hands the carried stack back to the player. */
    public void removed(Player player) {
        if (!carried.isEmpty()) player.getInventory().placeItemBackInInventory(carried);
        carried = ItemStack.EMPTY;
    }
}
