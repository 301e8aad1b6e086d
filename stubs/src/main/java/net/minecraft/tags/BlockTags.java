// Stand-in for Minecraft's BlockTags: the block tags the mod reads.
package net.minecraft.tags;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

public final class BlockTags {
    private BlockTags() {}

    public static final TagKey<Block> BASE_STONE_OVERWORLD = TagKey.of("base_stone_overworld", Blocks.STONE, Blocks.DEEPSLATE, Blocks.TUFF);
    public static final TagKey<Block> BASE_STONE_NETHER = TagKey.of("base_stone_nether", Blocks.NETHERRACK);
}
