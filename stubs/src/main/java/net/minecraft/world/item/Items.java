// Stand-in for Minecraft's Items: the vanilla items the mod and its host use.
package net.minecraft.world.item;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.block.Blocks;

public final class Items {
    private Items() {}

    public static final Item IRON_INGOT = register("iron_ingot");
    public static final Item COPPER_INGOT = register("copper_ingot");
    public static final Item GOLD_INGOT = register("gold_ingot");
    public static final Item REDSTONE = register("redstone");
    public static final Item LAPIS_LAZULI = register("lapis_lazuli");
    public static final Item COAL = register("coal");
    public static final Item DIAMOND = register("diamond");
    public static final Item EMERALD = register("emerald");
    public static final Item QUARTZ = register("quartz");
    public static final Item GLOWSTONE_DUST = register("glowstone_dust");
    public static final Item BONE = register("bone");
    public static final Item ROTTEN_FLESH = register("rotten_flesh");
    public static final Item COBBLESTONE = Blocks.COBBLESTONE.asItem();
    /**
     * Tools here only stack to one; they carry no durability, damage or tool rules as the game's
     * do.
     */
    public static final Item IRON_PICKAXE = register("iron_pickaxe", 1);
    public static final Item IRON_SWORD = register("iron_sword", 1);
    public static final Item IRON_AXE = register("iron_axe", 1);

    private static Item register(String name) {
        return register(name, 64);
    }

    private static Item register(String name, int maxStackSize) {
        Identifier id = Identifier.withDefaultNamespace(name);
        return BuiltInRegistries.ITEM.register(id, new Item(new Item.Properties().setId(id).stacksTo(maxStackSize)));
    }
}
