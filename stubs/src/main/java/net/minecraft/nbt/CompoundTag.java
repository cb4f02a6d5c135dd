// Stand-in for Minecraft's CompoundTag.
package net.minecraft.nbt;

import java.util.HashMap;

public final class CompoundTag extends HashMap<String, Object> {
    /**
     * Only a stored Long is read here, whereas Minecraft reads any numeric tag.
     */
    public long getLongOr(String key, long fallback) { return get(key) instanceof Long value ? value : fallback; }

    public void putLong(String key, long value) { put(key, value); }

    public CompoundTag copy() { return (CompoundTag) clone(); }
}
