/*
 * Pulls compressible item drops near a player holding the Abyssal Satchel into the satchel's
 * container component, paying stamina per drop. tryVacuum reads the contents into a padded list
 * and merges each drop into it with insert. Only when something moved does it compress the list,
 * write it back to the item and sync stamina, once.
 */
package com.norralio.game;

import com.norralio.menu.AbyssalSatchelMenu;
import com.norralio.registry.ModAttachments;
import com.norralio.registry.ModItems;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.component.DataComponents;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.ItemContainerContents;

/** Holding the Abyssal Satchel in main hand drinks in nearby compressible drops. */
public final class SatchelVacuum {

    /**
     * Added on every side of the player's bounding box.
     */
    private static final double RANGE = 2.5;

    /** Stamina drained per absorbed item. */
    public static final int COST_PER_ITEM = 1;

    private SatchelVacuum() {}

    public static void tryVacuum(ServerPlayer player) {
        if (player.isSpectator()) {
            return;
        }
        ItemStack satchel = player.getMainHandItem();
        if (!satchel.is(ModItems.ABYSSAL_SATCHEL.get())) {
            return;
        }

        List<ItemStack> items = readContents(satchel);
        ServerLevel level = player.level();
        boolean changed = false;

        // Drops still in their pickup delay are skipped, so freshly thrown items are not pulled at
        // once.
        for (ItemEntity entity : level.getEntitiesOfClass(ItemEntity.class,
                player.getBoundingBox().inflate(RANGE),
                e -> e.isAlive() && !e.hasPickUpDelay() && !e.getItem().isEmpty())) {
            // Checked before each drop, so the loop stops as soon as stamina falls below the
            // per-drop cost.
            if (RoamerHelper.get(player) < COST_PER_ITEM) {
                break;
            }
            ItemStack stack = entity.getItem();
            if (!CompressionRegistry.isCompressible(stack)) {
                continue;
            }

            ItemStack remainder = insert(items, stack);
            // insert works on a copy, so comparing counts shows whether any of the drop went in.
            if (remainder.getCount() >= stack.getCount()) {
                continue; // nothing moved — satchel full for this item
            }
            // Stamina is written directly and charged once per drop entity that gave anything,
            // whatever its count; the client is synced once after the loop.
            player.setData(ModAttachments.ROAMER, RoamerHelper.get(player) - COST_PER_ITEM);
            changed = true;
            // A partly taken drop stays in the world with the leftover count.
            if (remainder.isEmpty()) {
                entity.discard();
            } else {
                entity.setItem(remainder);
            }
            level.sendParticles(ParticleTypes.END_ROD,
                    entity.getX(), entity.getY() + 0.3, entity.getZ(),
                    6, 0.15, 0.15, 0.15, 0.02);
            level.playSound(null, player.getX(), player.getY(), player.getZ(),
                    SoundEvents.ITEM_PICKUP, SoundSource.PLAYERS, 0.5F, 0.8F);
        }

        if (changed) {
            // Compression runs over the whole list before it is stored, and only when at least one
            // drop changed it.
            CompressionRegistry.compressStackList(items);
            satchel.set(DataComponents.CONTAINER, ItemContainerContents.fromItems(items));
            RoamerHelper.sync(player);
        }
    }

    private static List<ItemStack> readContents(ItemStack satchel) {
        List<ItemStack> items = new ArrayList<>();
        ItemContainerContents contents = satchel.get(DataComponents.CONTAINER);
        if (contents != null) {
            contents.allItemsCopyStream().forEach(items::add);
        }
        // Padding with empty stacks up to SATCHEL_SLOTS gives insert free slots to fill.
        while (items.size() < AbyssalSatchelMenu.SATCHEL_SLOTS) {
            items.add(ItemStack.EMPTY);
        }
        return items;
    }

    /** Merges a stack into existing/empty slots; returns leftover copy. */
    private static ItemStack insert(List<ItemStack> items, ItemStack stack) {
        ItemStack remaining = stack.copy();
        // Merge into matching stacks first.
        for (ItemStack slot : items) {
            if (remaining.isEmpty()) {
                break;
            }
            if (!slot.isEmpty()
                    && ItemStack.isSameItemSameComponents(slot, remaining)
                    && slot.getCount() < slot.getMaxStackSize()) {
                int transfer = Math.min(remaining.getCount(), slot.getMaxStackSize() - slot.getCount());
                slot.grow(transfer);
                remaining.shrink(transfer);
            }
        }
        // The second pass fills empty slots. Example: 10 cobblestone with one slot at 60 of 64:
        // the first pass moves 4, and this pass puts the remaining 6 into the first empty slot;
        // split takes them from remaining, which ends empty.
        for (int i = 0; i < items.size() && !remaining.isEmpty(); i++) {
            if (items.get(i).isEmpty()) {
                int transfer = Math.min(remaining.getCount(), remaining.getMaxStackSize());
                items.set(i, remaining.split(transfer));
            }
        }
        return remaining;
    }
}
