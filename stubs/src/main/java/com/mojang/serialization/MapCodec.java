// Stand-in for Mojang's DataFixerUpper MapCodec: a codec for one named field of a compound tag.
package com.mojang.serialization;

import net.minecraft.nbt.CompoundTag;

public record MapCodec<A>(String name, Codec<A> codec) {
    public void encode(A value, CompoundTag into) {
        into.put(name, codec.encode(value));
    }

    public A decode(CompoundTag from) {
        if (from.get(name) == null) throw new IllegalStateException("No key " + name);
        return codec.decode(from.get(name));
    }
}
