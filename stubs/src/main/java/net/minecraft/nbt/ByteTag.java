// Stand-in for net.minecraft.nbt.ByteTag: an NBT byte value.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

public class ByteTag extends NumericTag {
    public static final ByteTag f_128255_ = new ByteTag((byte) 0); // ZERO
    public static final ByteTag f_128256_ = new ByteTag((byte) 1); // ONE

    public static ByteTag m_128273_(boolean b) { return b ? f_128256_ : f_128255_; } // valueOf(boolean)

    private final byte data;

    private ByteTag(byte data) { this.data = data; }

    /**
     * Makes a new tag on every call, where the game's ByteTag hands back a cached instance per
     * byte value.
     */
    public static ByteTag m_128266_(byte v) { return new ByteTag(v); } // valueOf

    @Override
    public Number m_8103_() { return data; }

    @Override
    public byte m_7060_() { return 1; }

    @Override
    public void m_6434_(DataOutput out) throws IOException { out.writeByte(data); }

    @Override
    public String toString() { return data + "b"; }
}
