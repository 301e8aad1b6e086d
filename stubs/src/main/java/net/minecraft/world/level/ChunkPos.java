// Stand-in for Minecraft's ChunkPos: a 16x16 column of the world.
package net.minecraft.world.level;

public record ChunkPos(int x, int z) {
    public long pack() {
        return (x & 0xFFFFFFFFL) | ((long) z << 32);
    }
}
