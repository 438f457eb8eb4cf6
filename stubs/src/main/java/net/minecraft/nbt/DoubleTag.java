// Stand-in for net.minecraft.nbt.DoubleTag: an NBT double value.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

public class DoubleTag extends NumericTag {
    private final double data;

    private DoubleTag(double data) { this.data = data; }

    /**
     * Always allocates, while the game returns a shared ZERO tag for 0.0.
     */
    public static DoubleTag m_128500_(double v) { return new DoubleTag(v); } // valueOf

    @Override
    public Number m_8103_() { return data; }

    @Override
    public byte m_7060_() { return 6; }

    @Override
    public void m_6434_(DataOutput out) throws IOException { out.writeDouble(data); }

    @Override
    public String toString() { return data + "d"; }
}
