// Stand-in for the host (Minecraft 26.3): named data saved for a block entity or item stack.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class CompoundTag {
    private final Map<String, Object> values = new LinkedHashMap<>();

    public void putString(String key, String value) {
        values.put(key, value);
    }

    public String getStringOr(String key, String fallback) {
        return values.get(key) instanceof String value ? value : fallback;
    }

    public void putLong(String key, long value) {
        values.put(key, value);
    }

    public long getLongOr(String key, long fallback) {
        return values.get(key) instanceof Long value ? value : fallback;
    }

    public void putList(String key, List<CompoundTag> list) {
        // Keeps an unmodifiable copy, so later changes to the given list are not seen; the game's
        // put stores the list tag itself.
        values.put(key, List.copyOf(list));
    }

    @SuppressWarnings("unchecked")
    public List<CompoundTag> getListOrEmpty(String key) {
        return values.get(key) instanceof List<?> list ? (List<CompoundTag>) list : List.of();
    }

    @Override
    public String toString() {
        return values.toString();
    }
}
