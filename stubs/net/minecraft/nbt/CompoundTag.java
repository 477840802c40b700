// Stands in for Minecraft's CompoundTag: named values.
package net.minecraft.nbt;

import java.util.HashMap;

public class CompoundTag extends HashMap<String, Object> {
    public boolean m_128441_(String key) { return containsKey(key); }
    /**
     * Type is ignored here; Minecraft checks it.
     */
    public ListTag m_128437_(String key, int type) { return (ListTag) getOrDefault(key, new ListTag()); }
    public String m_128461_(String key) { return (String) getOrDefault(key, ""); }
}
