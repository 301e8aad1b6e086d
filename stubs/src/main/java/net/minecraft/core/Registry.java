// Stand-in for Minecraft's Registry: named entries in registration order.
package net.minecraft.core;

import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public class Registry<T> {
    public final ResourceKey<? extends Registry<T>> key;
    private final Map<ResourceKey<T>, T> entries = new LinkedHashMap<>();
    private final Map<T, ResourceKey<T>> keys = new IdentityHashMap<>();

    public Registry(String name) {
        this(new ResourceKey<>(Identifier.withDefaultNamespace(name)));
    }

    public Registry(ResourceKey<? extends Registry<T>> key) {
        this.key = key;
    }

    public <V extends T> V register(ResourceKey<T> id, V value) {
        // Never frozen, unlike Minecraft's built-in registries, which refuse entries once frozen;
        // here only a repeated key throws.
        if (entries.putIfAbsent(id, value) != null) throw new IllegalStateException("Duplicate entry " + id);
        keys.put(value, id);
        return value;
    }

    public <V extends T> V register(Identifier id, V value) {
        return register(new ResourceKey<>(id), value);
    }

    public Identifier getKey(T value) {
        ResourceKey<T> id = keys.get(value);
        return id == null ? null : id.identifier();
    }

    public T getValue(Identifier id) {
        return entries.get(new ResourceKey<T>(id));
    }

    public Map<ResourceKey<T>, T> entries() {
        return entries;
    }
}
