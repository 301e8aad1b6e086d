// Stand-in for Minecraft's NBT Tag: one value of named binary data.
package net.minecraft.nbt;

public interface Tag {
    default Tag copy() {
        return this;
    }
}
