// Stand-in for Minecraft's CompoundTag: named tags.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;

public final class CompoundTag implements Tag {
    private final Map<String, Tag> tags = new LinkedHashMap<>();

    public void put(String key, Tag tag) { tags.put(key, tag); }
    public void putInt(String key, int value) { put(key, new IntTag(value)); }
    public void putLong(String key, long value) { put(key, new LongTag(value)); }
    public void putString(String key, String value) { put(key, new StringTag(value)); }
    public Tag get(String key) { return tags.get(key); }

    /**
     * Only an IntTag counts here, unlike Minecraft, which also reads other numeric tags; likewise
     * getLong accepts only a LongTag.
     */
    public Optional<Integer> getInt(String key) {
        return tags.get(key) instanceof IntTag(int value) ? Optional.of(value) : Optional.empty();
    }

    public Optional<Long> getLong(String key) {
        return tags.get(key) instanceof LongTag(long value) ? Optional.of(value) : Optional.empty();
    }

    public String getStringOr(String key, String fallback) {
        return tags.get(key) instanceof StringTag(String value) ? value : fallback;
    }

    public ListTag getListOrEmpty(String key) {
        return tags.get(key) instanceof ListTag list ? list : new ListTag();
    }

    @Override
    public CompoundTag copy() {
        CompoundTag copy = new CompoundTag();
        tags.forEach((key, tag) -> copy.put(key, tag.copy()));
        return copy;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof CompoundTag tag && tags.equals(tag.tags);
    }

    @Override
    public int hashCode() {
        return tags.hashCode();
    }
}
