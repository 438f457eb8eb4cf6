// Stand-in for net.minecraft.nbt.Tag: one NBT value with its type id, copy and binary payload.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

public interface Tag {
    byte m_7060_(); // getId()

    Tag m_6426_(); // copy()

    void m_6434_(DataOutput out) throws IOException; // write(DataOutput): the payload, without id or name

    default String m_7916_() { return toString(); } // getAsString()
}
