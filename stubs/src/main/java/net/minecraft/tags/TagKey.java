// Stand-in for Minecraft's TagKey: a named set of registry entries (members fixed by the stand-in).
package net.minecraft.tags;

import java.util.Set;

public record TagKey<T>(String name, Set<T> members) {
    @SafeVarargs
    public static <T> TagKey<T> of(String name, T... members) {
        return new TagKey<>(name, Set.of(members));
    }

    public boolean contains(T value) {
        return members.contains(value);
    }
}
