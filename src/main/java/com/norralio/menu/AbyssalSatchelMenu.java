/*
 * Backs the satchel's storage screen with a 27-slot in-memory container filled from the held
 * stack's CONTAINER component. The constructor loads and decompresses the stored items, then adds
 * the 27 satchel slots followed by the 36 player slots. Every click and each shift-click into the
 * satchel compresses the container again through CompressionRegistry, and closing on the server
 * writes the compressed contents back into the same stack. Slot rules also come from
 * CompressionRegistry: only compatible items may be placed, and compressed items taken out are
 * turned into raw ones in the player's inventory.
 */
package com.norralio.menu;

import com.norralio.game.CompressionRegistry;
import com.norralio.registry.ModMenus;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.component.DataComponents;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.ItemContainerContents;

/**
 * Abyssal Satchel menu. Stored contents are decompressed when the menu opens and
 * compressed again after every click and when the menu closes; compressed stacks
 * taken out of the satchel are handed back to the player as raw items.
 */
public class AbyssalSatchelMenu extends AbstractContainerMenu {
    public static final int SATCHEL_SLOTS = 27;

    /**
     * Pixel rows of the first player inventory row and of the hotbar in the screen layout.
     */
    private static final int PLAYER_INV_Y = 85;
    private static final int HOTBAR_Y = 143;

    private final SimpleContainerAdapter container = new SimpleContainerAdapter();
    /**
     * The stack object held when the menu opened; validity checks and saving compare the hand's
     * current stack to it by identity.
     */
    private final ItemStack satchelStack;
    private final net.minecraft.world.InteractionHand hand;

    public AbyssalSatchelMenu(int containerId, Inventory playerInventory, net.minecraft.world.InteractionHand hand) {
        super(ModMenus.ABYSSAL_SATCHEL.get(), containerId);
        this.hand = hand;
        this.satchelStack = playerInventory.player.getItemInHand(hand);

        // The list is padded to at least 27 entries so the loop below can fill every slot.
        List<ItemStack> contents = readContents(satchelStack);
        CompressionRegistry.decompressStackList(contents);
        for (int i = 0; i < SATCHEL_SLOTS; i++) {
            container.stacks.set(i, contents.get(i));
        }

        for (int i = 0; i < SATCHEL_SLOTS; i++) {
            // Satchel slots form 3 rows of 9 at 18-pixel spacing; slot 10 is column 1, row 1, so
            // it sits at (26, 36).
            int slotX = 8 + (i % 9) * 18;
            int slotY = 18 + (i / 9) * 18;
            addSlot(new Slot(container, i, slotX, slotY) {
                @Override
                public boolean mayPlace(ItemStack stack) {
                    return CompressionRegistry.isSatchelCompatible(stack);
                }

                @Override
                public void onTake(net.minecraft.world.entity.player.Player player, ItemStack stack) {
                    decompressTaken(player, stack);
                }
            });
        }

        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                // Inventory indices 9-35 become menu slots 27-53 and the hotbar 0-8 becomes 54-62;
                // quickMoveStack relies on every index below 27 being a satchel slot.
                addSlot(new Slot(playerInventory, 9 + row * 9 + col, 8 + col * 18, PLAYER_INV_Y + row * 18));
            }
        }
        for (int col = 0; col < 9; col++) {
            addSlot(new Slot(playerInventory, col, 8 + col * 18, HOTBAR_Y));
        }
    }

    @Override
    public boolean stillValid(net.minecraft.world.entity.player.Player player) {
        // The menu closes once the satchel is used up or the hand holds any other stack object,
        // even an equal one.
        return !satchelStack.isEmpty() && player.getItemInHand(hand) == satchelStack;
    }

    @Override
    public void clicked(int slotId, int button, net.minecraft.world.inventory.ContainerInput input,
                        net.minecraft.world.entity.player.Player player) {
        super.clicked(slotId, button, input, player);
        // Recompressing after the default handling regroups whatever the click left in the
        // satchel.
        compressSatchel();
    }

    @Override
    public ItemStack quickMoveStack(net.minecraft.world.entity.player.Player player, int index) {
        Slot slot = slots.get(index);
        if (!slot.hasItem()) {
            return ItemStack.EMPTY;
        }

        // Taking the whole stack fires onTake, which turns compressed items into raw ones in the
        // player's inventory and empties the taken stack; raw items taken are placed there as they
        // are. Returning EMPTY ends the shift-click.
        if (index < SATCHEL_SLOTS) {
            player.getInventory().placeItemBackInInventory(
                    slot.safeTake(slot.getItem().getCount(), Integer.MAX_VALUE, player));
            return ItemStack.EMPTY;
        }

        ItemStack stack = slot.getItem();
        ItemStack copy = stack.copy();
        ItemStack remainder = insertIntoSatchel(copy);
        // An unchanged count means nothing fit, and returning EMPTY stops the shift-click.
        if (remainder.getCount() == copy.getCount()) {
            return ItemStack.EMPTY;
        }

        // insertIntoSatchel worked on a copy, so the source slot is shrunk here to the part that
        // did not fit.
        stack.setCount(remainder.getCount());
        slot.setChanged();
        compressSatchel();
        return remainder.isEmpty() ? ItemStack.EMPTY : remainder;
    }

    @Override
    public void removed(net.minecraft.world.entity.player.Player player) {
        super.removed(player);
        // Only the server saves; the client's copy of the menu has nothing to write.
        if (player.level().isClientSide()) {
            return;
        }

        compressSatchel();
        // Contents are written back only while the very same satchel stack is still in that hand.
        if (player.getItemInHand(hand) == satchelStack) {
            List<ItemStack> snapshot = snapshotSatchel();
            satchelStack.set(DataComponents.CONTAINER, ItemContainerContents.fromItems(snapshot));
        }
    }

    private void decompressTaken(net.minecraft.world.entity.player.Player player, ItemStack compressed) {
        // Raw items leave the satchel unchanged.
        if (!CompressionRegistry.isCompressed(compressed)) {
            return;
        }

        // One compressed item equals nine raw items (four for quartz and glowstone), handed out in
        // stacks no larger than the raw item's default maximum. For example, 10 compressed become
        // 90 raw, given as 64 and 26.
        int remaining = compressed.getCount() * CompressionRegistry.rawPerCompressed(compressed.getItem());
        var rawItem = CompressionRegistry.rawOf(compressed.getItem());
        // The taken stack is emptied before the raw items are handed out, so in a shift-click only
        // the raw items reach the inventory.
        compressed.setCount(0);
        while (remaining > 0) {
            int next = Math.min(remaining, rawItem.getDefaultMaxStackSize());
            player.getInventory().placeItemBackInInventory(new ItemStack(rawItem, next));
            remaining -= next;
        }
        player.playSound(net.minecraft.sounds.SoundEvents.ITEM_PICKUP, 0.5f, 1.2f);
    }

    private void compressSatchel() {
        // The snapshot holds the container's own stack objects, and the list returned through the
        // registry call must still have at least 27 entries for the loop below.
        List<ItemStack> contents = snapshotSatchel();
        CompressionRegistry.compressStackList(contents);
        for (int i = 0; i < SATCHEL_SLOTS; i++) {
            container.stacks.set(i, contents.get(i));
        }
    }

    private List<ItemStack> snapshotSatchel() {
        List<ItemStack> copy = new ArrayList<>();
        for (int i = 0; i < SATCHEL_SLOTS; i++) {
            copy.add(container.getItem(i));
        }
        return copy;
    }

    private ItemStack insertIntoSatchel(ItemStack stack) {
        // Works on a copy so the caller's stack stays untouched and can be compared with the
        // returned remainder.
        ItemStack remainder = stack.copy();

        // First pass tops up existing stacks of the same item and components; for example, 40
        // items arriving with 50 already in a slot of 64 move 14 here, leaving 26.
        for (int i = 0; i < SATCHEL_SLOTS && !remainder.isEmpty(); i++) {
            Slot slot = slots.get(i);
            ItemStack existing = slot.getItem();
            if (!existing.isEmpty()
                    && CompressionRegistry.isSatchelCompatible(remainder)
                    && ItemStack.isSameItemSameComponents(existing, remainder)
                    && existing.getCount() < existing.getMaxStackSize()) {
                int transfer = Math.min(remainder.getCount(), existing.getMaxStackSize() - existing.getCount());
                existing.grow(transfer);
                remainder.shrink(transfer);
                slot.setChanged();
            }
        }

        // Second pass fills empty slots that accept the item, at most one full stack each; in the
        // example the other 26 go into the first empty slot.
        for (int i = 0; i < SATCHEL_SLOTS && !remainder.isEmpty(); i++) {
            Slot slot = slots.get(i);
            if (slot.getItem().isEmpty() && slot.mayPlace(remainder)) {
                int transfer = Math.min(remainder.getCount(), remainder.getMaxStackSize());
                slot.set(remainder.split(transfer));
            }
        }

        return remainder;
    }

    /**
     * A missing component yields 27 empty stacks; stored items arrive as copies, so editing them
     * does not change the satchel until removed writes them back.
     */
    private static List<ItemStack> readContents(ItemStack stack) {
        List<ItemStack> items = new ArrayList<>();
        ItemContainerContents contents = stack.get(DataComponents.CONTAINER);
        if (contents != null) {
            contents.allItemsCopyStream().forEach(items::add);
        }
        while (items.size() < SATCHEL_SLOTS) {
            items.add(ItemStack.EMPTY);
        }
        return items;
    }

    /**
     * List-backed Container for the 27 satchel slots; it has no change listeners, and whether the
     * menu stays open is decided by the menu's own stillValid.
     */
    private static final class SimpleContainerAdapter implements Container {
        final List<ItemStack> stacks = new ArrayList<>();

        SimpleContainerAdapter() {
            for (int i = 0; i < SATCHEL_SLOTS; i++) {
                stacks.add(ItemStack.EMPTY);
            }
        }

        @Override
        public int getContainerSize() {
            return SATCHEL_SLOTS;
        }

        @Override
        public boolean isEmpty() {
            return stacks.stream().allMatch(ItemStack::isEmpty);
        }

        @Override
        public ItemStack getItem(int slot) {
            return slot >= 0 && slot < SATCHEL_SLOTS ? stacks.get(slot) : ItemStack.EMPTY;
        }

        @Override
        public ItemStack removeItem(int slot, int amount) {
            ItemStack stack = getItem(slot);
            if (stack.isEmpty()) {
                return ItemStack.EMPTY;
            }

            // Splitting takes items out of the stored stack itself; an emptied slot is reset to
            // the shared EMPTY stack.
            ItemStack removed = stack.split(Math.min(amount, stack.getCount()));
            if (stack.isEmpty()) {
                stacks.set(slot, ItemStack.EMPTY);
            }
            return removed;
        }

        @Override
        public ItemStack removeItemNoUpdate(int slot) {
            // Returns the stored stack object itself and leaves the slot empty.
            ItemStack stack = getItem(slot);
            stacks.set(slot, ItemStack.EMPTY);
            return stack;
        }

        @Override
        public void setItem(int slot, ItemStack stack) {
            stacks.set(slot, stack);
        }

        @Override
        public void setChanged() {
        }

        @Override
        public boolean stillValid(net.minecraft.world.entity.player.Player player) {
            return true;
        }

        @Override
        public void clearContent() {
            stacks.replaceAll(stack -> ItemStack.EMPTY);
        }
    }
}
