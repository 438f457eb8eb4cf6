// Stand-in for net.minecraft.nbt.LongTag: an NBT long value.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

public class LongTag extends NumericTag {
    private final long data;

    private LongTag(long data) { this.data = data; }

    /**
     * Always allocates, unlike the game's LongTag, which reuses cached tags for small values.
     */
    public static LongTag m_128882_(long v) { return new LongTag(v); } // valueOf

    @Override
    public Number m_8103_() { return data; }

    @Override
    public byte m_7060_() { return 4; }

    @Override
    public void m_6434_(DataOutput out) throws IOException { out.writeLong(data); }

    @Override
    public String toString() { return data + "L"; }
}
