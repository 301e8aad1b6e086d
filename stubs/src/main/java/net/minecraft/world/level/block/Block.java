// Stand-in for Minecraft's Block: a block kind with its one state, solidity and light emission.
package net.minecraft.world.level.block;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.state.BlockState;

public class Block implements ItemLike {
    public final boolean solid;
    public final int lightEmission;
    private final BlockState state = new BlockState(this);
    private Item item;

    public Block(boolean solid, int lightEmission) {
        this.solid = solid;
        this.lightEmission = lightEmission;
    }

    public BlockState defaultBlockState() {
        return state;
    }

    /** The block's item, registered under the block's name the first time it is asked for. */
    @Override
    public Item asItem() {
        if (item == null) {
            Identifier id = BuiltInRegistries.BLOCK.getKey(this);
            item = BuiltInRegistries.ITEM.register(id, new Item(new Item.Properties().setId(id)));
        }
        return item;
    }
}
