// Stand-in for Minecraft's ItemTags: the item tags the mod reads.
package net.minecraft.tags;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;

public final class ItemTags {
    private ItemTags() {}

    public static final TagKey<Item> PICKAXES = TagKey.of("pickaxes", Items.IRON_PICKAXE);
    public static final TagKey<Item> SWORDS = TagKey.of("swords", Items.IRON_SWORD);
    public static final TagKey<Item> AXES = TagKey.of("axes", Items.IRON_AXE);
}
