// Stand-in for Minecraft's Blocks: the vanilla blocks the mod and its host use.
package net.minecraft.world.level.block;

import java.util.List;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;

/**
 * Only a subset of vanilla blocks exists in this stub, and each keeps just solidity and light
 * level, while the game's Blocks registers every vanilla block with full behaviour properties such
 * as hardness and sound.
 */
public final class Blocks {
    private Blocks() {}

    public static final Block AIR = register("air", false, 0);
    public static final Block STONE = register("stone", true, 0);
    public static final Block DEEPSLATE = register("deepslate", true, 0);
    public static final Block TUFF = register("tuff", true, 0);
    public static final Block NETHERRACK = register("netherrack", true, 0);
    public static final Block COBBLESTONE = register("cobblestone", true, 0);
    public static final Block COBBLED_DEEPSLATE = register("cobbled_deepslate", true, 0);
    public static final Block LAVA = register("lava", false, 15);
    public static final Block GLOWSTONE = register("glowstone", true, 15);

    public static final Block IRON_ORE = register("iron_ore", true, 0);
    public static final Block DEEPSLATE_IRON_ORE = register("deepslate_iron_ore", true, 0);
    public static final Block COPPER_ORE = register("copper_ore", true, 0);
    public static final Block DEEPSLATE_COPPER_ORE = register("deepslate_copper_ore", true, 0);
    public static final Block COAL_ORE = register("coal_ore", true, 0);
    public static final Block DEEPSLATE_COAL_ORE = register("deepslate_coal_ore", true, 0);
    public static final Block NETHER_QUARTZ_ORE = register("nether_quartz_ore", true, 0);
    public static final Block GOLD_ORE = register("gold_ore", true, 0);
    public static final Block DEEPSLATE_GOLD_ORE = register("deepslate_gold_ore", true, 0);
    public static final Block NETHER_GOLD_ORE = register("nether_gold_ore", true, 0);
    public static final Block DIAMOND_ORE = register("diamond_ore", true, 0);
    public static final Block DEEPSLATE_DIAMOND_ORE = register("deepslate_diamond_ore", true, 0);
    public static final Block EMERALD_ORE = register("emerald_ore", true, 0);
    public static final Block DEEPSLATE_EMERALD_ORE = register("deepslate_emerald_ore", true, 0);
    public static final Block REDSTONE_ORE = register("redstone_ore", true, 0);
    public static final Block DEEPSLATE_REDSTONE_ORE = register("deepslate_redstone_ore", true, 0);
    public static final Block LAPIS_ORE = register("lapis_ore", true, 0);
    public static final Block DEEPSLATE_LAPIS_ORE = register("deepslate_lapis_ore", true, 0);
    public static final Block ANCIENT_DEBRIS = register("ancient_debris", true, 0);

    public static final Block IRON_BLOCK = register("iron_block", true, 0);
    public static final WeatheringCopperBlocks COPPER_BLOCK = new WeatheringCopperBlocks(List.of(
            register("copper_block", true, 0), register("exposed_copper", true, 0),
            register("weathered_copper", true, 0), register("oxidized_copper", true, 0)));
    public static final Block GOLD_BLOCK = register("gold_block", true, 0);
    public static final Block REDSTONE_BLOCK = register("redstone_block", true, 0);
    public static final Block LAPIS_BLOCK = register("lapis_block", true, 0);
    public static final Block COAL_BLOCK = register("coal_block", true, 0);
    public static final Block DIAMOND_BLOCK = register("diamond_block", true, 0);
    public static final Block EMERALD_BLOCK = register("emerald_block", true, 0);
    public static final Block QUARTZ_BLOCK = register("quartz_block", true, 0);

    private static Block register(String name, boolean solid, int lightEmission) {
        return BuiltInRegistries.BLOCK.register(Identifier.withDefaultNamespace(name), new Block(solid, lightEmission));
    }
}
