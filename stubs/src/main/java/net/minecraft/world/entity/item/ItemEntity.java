// Stand-in for Minecraft's ItemEntity: a dropped stack lying in the world.
package net.minecraft.world.entity.item;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ItemEntity extends Entity {
    private ItemStack item;
    /**
     * Never counts down here, as this stub has no item tick.
     */
    public int pickupDelay;

    public ItemEntity(Level level, double x, double y, double z, ItemStack item) {
        super(level);
        this.item = item;
        this.width = 0.25;
        this.height = 0.25;
        setPos(x, y, z);
    }

    public ItemStack getItem() { return item; }
    public void setItem(ItemStack value) { item = value; }
    public boolean hasPickUpDelay() { return pickupDelay > 0; }
}
