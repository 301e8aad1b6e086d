// Stand-in for Minecraft's Heightmap: the kinds of column height the level answers.
package net.minecraft.world.level.levelgen;

public final class Heightmap {
    private Heightmap() {}

    /** OCEAN_FLOOR: one above the highest solid block of the column. */
    public enum Types { OCEAN_FLOOR }
}
