// Stand-in for net.minecraft.nbt.FloatTag: an NBT float value.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

public class FloatTag extends NumericTag {
    private final float data;

    private FloatTag(float data) { this.data = data; }

    /**
     * Always allocates; the game returns a shared ZERO tag for 0.0F.
     */
    public static FloatTag m_128566_(float v) { return new FloatTag(v); } // valueOf

    @Override
    public Number m_8103_() { return data; }

    @Override
    public byte m_7060_() { return 5; }

    @Override
    public void m_6434_(DataOutput out) throws IOException { out.writeFloat(data); }

    @Override
    public String toString() { return data + "f"; }
}
