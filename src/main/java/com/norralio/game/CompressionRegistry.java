package com.norralio.game;

import com.norralio.registry.ModItems;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;

/**
 * Compression lookups: each entry maps a raw item to its compressed
 * counterpart (9 raw = 1 compressed, 4 for quartz and glowstone, as their
 * crafting recipes take), in both directions.
 */
public final class CompressionRegistry {

    private CompressionRegistry() {}

    private static final Map<Item, Item> TO_COMPRESSED = new HashMap<>();
    private static final Map<Item, Item> TO_RAW = new HashMap<>();
    private static final Map<Item, Integer> RAW_PER_COMPRESSED = new HashMap<>();

    /** Populate the maps. */
    public static void init() {
        register(Items.IRON_INGOT, Blocks.IRON_BLOCK.asItem());
        register(Items.COPPER_INGOT, Blocks.COPPER_BLOCK.asList().getFirst().asItem());
        register(Items.GOLD_INGOT, Blocks.GOLD_BLOCK.asItem());
        register(Items.REDSTONE, Blocks.REDSTONE_BLOCK.asItem());
        register(Items.LAPIS_LAZULI, Blocks.LAPIS_BLOCK.asItem());
        register(Items.COAL, Blocks.COAL_BLOCK.asItem());
        register(Items.DIAMOND, Blocks.DIAMOND_BLOCK.asItem());
        register(Items.EMERALD, Blocks.EMERALD_BLOCK.asItem());
        register(Items.QUARTZ, Blocks.QUARTZ_BLOCK.asItem(), 4);
        register(Items.GLOWSTONE_DUST, Blocks.GLOWSTONE.asItem(), 4);

        // Mod bulk materials.
        register(Items.COBBLESTONE, ModItems.COMPRESSED_COBBLESTONE.get());
        register(Items.BONE, ModItems.COMPRESSED_BONE.get());
        register(Items.ROTTEN_FLESH, ModItems.COMPRESSED_ROTTEN_FLESH.get());
    }

    /**
     * Each pair maps both ways. Registering the same raw or compressed item twice overwrites the
     * earlier mapping.
     */
    private static void register(Item raw, Item compressed) {
        register(raw, compressed, 9);
    }

    private static void register(Item raw, Item compressed, int rawPerCompressed) {
        TO_COMPRESSED.put(raw, compressed);
        TO_RAW.put(compressed, raw);
        RAW_PER_COMPRESSED.put(compressed, rawPerCompressed);
    }

    public static boolean isCompressible(ItemStack stack) {
        return TO_COMPRESSED.containsKey(stack.getItem());
    }

    public static boolean isCompressed(ItemStack stack) {
        return TO_RAW.containsKey(stack.getItem());
    }

    public static boolean isSatchelCompatible(ItemStack stack) {
        return TO_COMPRESSED.containsKey(stack.getItem()) || TO_RAW.containsKey(stack.getItem());
    }

    /**
     * Returns null for an item with no mapping.
     */
    public static Item rawOf(Item compressed) {
        return TO_RAW.get(compressed);
    }

    /** How many raw items one compressed item holds: 9, or 4 for quartz and glowstone. */
    public static int rawPerCompressed(Item compressed) {
        return RAW_PER_COMPRESSED.get(compressed);
    }

    /**
     * Compresses every compressible raw stack that fills at least one compressed
     * item in place. Leftover items are moved into the first empty slot; if there
     * is a leftover and no empty slot, the stack is left unchanged.
     *
     * @param items mutable inventory list
     */
    public static void compressStackList(List<ItemStack> items) {
        for (int i = 0; i < items.size(); i++) {
            ItemStack stack = items.get(i);
            if (stack.isEmpty() || !isCompressible(stack)) continue;
            int per = rawPerCompressed(TO_COMPRESSED.get(stack.getItem()));
            if (stack.getCount() < per) continue;

            // For example, 23 iron ingots become 2 iron blocks in this slot and 5 ingots in the
            // first empty slot.
            int blocks = stack.getCount() / per;
            int remainder = stack.getCount() % per;
            // Slot i holds a non-empty stack, so the empty slot found is always a different one.
            int emptyIdx = indexOfEmpty(items);

            // Overflow protection: if leftover needs a slot and none is open, skip.
            if (remainder > 0 && emptyIdx < 0) continue;

            // A remainder slot holds less than one compressed item's worth, so the loop skips it if
            // it reaches that slot later.
            items.set(i, new ItemStack(TO_COMPRESSED.get(stack.getItem()), blocks));
            if (remainder > 0) {
                items.set(emptyIdx, new ItemStack(stack.getItem(), remainder));
            }
        }
    }

    /**
     * Expands compressed stacks back to raw items. Raw output is split into
     * 64-item stacks; the first takes the original slot and the rest go into
     * empty slots. If they don't all fit, the compressed stack stays intact.
     *
     * @param items mutable inventory list
     */
    public static void decompressStackList(List<ItemStack> items) {
        for (int i = 0; i < items.size(); i++) {
            ItemStack stack = items.get(i);
            if (stack.isEmpty() || !isCompressed(stack)) continue;

            Item raw = TO_RAW.get(stack.getItem());
            // For example, 8 blocks give 72 raw items, planned as 64 + 8. Up to 7 blocks (63 raw)
            // fit in the original slot alone.
            int totalRaw = stack.getCount() * rawPerCompressed(stack.getItem());

            // Plan: split into slot-sized stacks (up to 64 each).
            List<ItemStack> plan = new ArrayList<>();
            int needed = totalRaw;
            while (needed > 0) {
                int chunk = Math.min(needed, 64);
                plan.add(new ItemStack(raw, chunk));
                needed -= chunk;
            }

            // The first slot-sized chunk goes into the current slot; the rest need empties.
            int emptyIdx = indexOfEmpty(items);
            if (plan.size() == 1) {
                items.set(i, plan.get(0));
            } else if (emptyIdx >= 0) {
                // Put first chunk in current slot, rest spill to empty slots.
                items.set(i, plan.get(0));
                List<Integer> placed = new ArrayList<>();
                for (int k = 1; k < plan.size(); k++) {
                    // Rescans each time, because the previous chunk may have filled the last empty
                    // slot found.
                    emptyIdx = indexOfEmpty(items);
                    if (emptyIdx < 0) {
                        // Overflow: can't fit the rest, revert original and undo the spill.
                        items.set(i, stack);
                        for (int idx : placed) {
                            items.set(idx, ItemStack.EMPTY);
                        }
                        break;
                    }
                    items.set(emptyIdx, plan.get(k));
                    placed.add(emptyIdx);
                }
            }
            // If no empty slots for the spill (beyond 1), skip — leave compressed intact.
        }
    }

    private static int indexOfEmpty(List<ItemStack> items) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).isEmpty()) return i;
        }
        return -1;
    }
}
