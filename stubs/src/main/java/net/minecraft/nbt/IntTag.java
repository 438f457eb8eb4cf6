// Stand-in for net.minecraft.nbt.IntTag: an NBT int value.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

public class IntTag extends NumericTag {
    private final int data;

    private IntTag(int data) { this.data = data; }

    /**
     * Always allocates, unlike the game's IntTag, which reuses cached tags for small values.
     */
    public static IntTag m_128679_(int v) { return new IntTag(v); } // valueOf

    @Override
    public Number m_8103_() { return data; }

    @Override
    public byte m_7060_() { return 3; }

    @Override
    public void m_6434_(DataOutput out) throws IOException { out.writeInt(data); }

    @Override
    public String toString() { return data + ""; }
}
