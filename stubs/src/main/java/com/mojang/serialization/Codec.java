// Stand-in for Mojang's DataFixerUpper Codec: encodes values to NBT tags and decodes them back.
package com.mojang.serialization;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import net.minecraft.nbt.IntTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.LongTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.nbt.Tag;

/**
 * Codecs here work only on NBT tags and report failures by throwing. DataFixerUpper codecs instead
 * go through DynamicOps and return errors as a DataResult.
 */
public interface Codec<A> {
    /** Throws IllegalStateException when the value can't be encoded. */
    Tag encode(A value);

    /** Throws IllegalStateException when the tag doesn't hold a valid value. */
    A decode(Tag tag);

    static <A> Codec<A> of(Function<A, Tag> encoder, Function<Tag, A> decoder) {
        return new Codec<>() {
            @Override public Tag encode(A value) { return encoder.apply(value); }
            @Override public A decode(Tag tag) { return decoder.apply(tag); }
        };
    }

    Codec<String> STRING = of(StringTag::new,
            tag -> tag instanceof StringTag(String value) ? value : fail("Not a string: " + tag));
    Codec<Long> LONG = of(LongTag::new,
            tag -> tag instanceof LongTag(long value) ? value : fail("Not a long: " + tag));

    static Codec<Integer> intRange(int min, int max) {
        Function<Integer, Integer> check = value -> value >= min && value <= max
                ? value : fail("Value " + value + " outside of range [" + min + ":" + max + "]");
        return of(value -> new IntTag(check.apply(value)),
                tag -> tag instanceof IntTag(int value) ? check.apply(value) : fail("Not an int: " + tag));
    }

    default Codec<List<A>> listOf() {
        return of(values -> {
            ListTag list = new ListTag();
            values.forEach(value -> list.add(encode(value)));
            return list;
        }, tag -> {
            if (!(tag instanceof ListTag list)) return fail("Not a list: " + tag);
            List<A> values = new ArrayList<>();
            list.forEach(element -> values.add(decode(element)));
            return values;
        });
    }

    default <S> Codec<S> xmap(Function<? super A, ? extends S> to, Function<? super S, ? extends A> from) {
        return of(value -> encode(from.apply(value)), tag -> to.apply(decode(tag)));
    }

    default MapCodec<A> fieldOf(String name) {
        return new MapCodec<>(name, this);
    }

    private static <T> T fail(String message) {
        throw new IllegalStateException(message);
    }
}
