// Stand-in for Minecraft's Abilities: what the player may do.
package net.minecraft.world.entity.player;

public class Abilities {
    public boolean flying;
}
