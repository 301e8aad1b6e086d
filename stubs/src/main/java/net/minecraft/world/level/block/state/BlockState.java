// Stand-in for Minecraft's BlockState: the placed form of a block (one state per block here).
package net.minecraft.world.level.block.state;

import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

public record BlockState(Block getBlock) {
    public boolean is(Block block) { return getBlock == block; }
    public boolean is(TagKey<Block> tag) { return tag.contains(getBlock); }
    public boolean isAir() { return getBlock == Blocks.AIR; }
    public boolean isSolidRender() { return getBlock.solid; }
}
