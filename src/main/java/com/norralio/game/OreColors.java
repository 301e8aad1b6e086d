package com.norralio.game;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

/**
 * Maps ore blocks to ARGB compass colors. The table is filled once in the static initializer and
 * only read afterwards.
 */
public final class OreColors {

    /** Iron / coal / copper / quartz veins → iron-white */
    public static final int WHITE = 0xFFF0F0F0;
    /** Gold veins → gold-yellow */
    public static final int YELLOW = 0xFFFFD83D;
    /** Diamond / emerald → crystal blue */
    public static final int BLUE = 0xFF4AEDD9;
    /** Redstone / lapis → ember red */
    public static final int RED = 0xFFFF5555;
    /** Ancient debris → void purple */
    public static final int PURPLE = 0xFFC86BFF;

    private OreColors() {}

    private static final Map<Block, Integer> COLORS = new HashMap<>();

    static {
        // Every color has alpha 0xFF, so none equals 0, which colorOf uses to mean "not an ore".
        // Deepslate and nether variants need their own entries.
        register(WHITE, Blocks.IRON_ORE, Blocks.DEEPSLATE_IRON_ORE,
                Blocks.COPPER_ORE, Blocks.DEEPSLATE_COPPER_ORE,
                Blocks.COAL_ORE, Blocks.DEEPSLATE_COAL_ORE,
                Blocks.NETHER_QUARTZ_ORE);
        register(YELLOW, Blocks.GOLD_ORE, Blocks.DEEPSLATE_GOLD_ORE,
                Blocks.NETHER_GOLD_ORE);
        register(BLUE, Blocks.DIAMOND_ORE, Blocks.DEEPSLATE_DIAMOND_ORE,
                Blocks.EMERALD_ORE, Blocks.DEEPSLATE_EMERALD_ORE);
        register(RED, Blocks.REDSTONE_ORE, Blocks.DEEPSLATE_REDSTONE_ORE,
                Blocks.LAPIS_ORE, Blocks.DEEPSLATE_LAPIS_ORE);
        register(PURPLE, Blocks.ANCIENT_DEBRIS);
    }

    /**
     * Registering the same block twice keeps the later color.
     */
    private static void register(int color, Block... blocks) {
        for (Block block : blocks) {
            COLORS.put(block, color);
        }
    }

    public static boolean isOre(Block block) {
        return COLORS.containsKey(block);
    }

    /** ARGB compass color for an ore block, or 0 if it is not an ore. */
    public static int colorOf(Block block) {
        return COLORS.getOrDefault(block, 0);
    }
}
