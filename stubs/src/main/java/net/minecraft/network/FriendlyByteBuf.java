// Stand-in for net.minecraft.network.FriendlyByteBuf: Netty's buffer plus the game's typed reads and writes.
package net.minecraft.network;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufInputStream;
import io.netty.buffer.ByteBufOutputStream;
import io.netty.buffer.SwappedByteBuf;
import java.io.IOException;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.Optional;
import java.util.UUID;
import java.util.function.BiConsumer;
import java.util.function.Function;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtIo;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

/**
 * Shares the source buffer's bytes and indices. Netty's ByteBuf has ~180 abstract members; instead of
 * delegating each, this wraps a byte-swapped view of the source in SwappedByteBuf, which swaps back,
 * so every call lands on the source in its own byte order.
 */
@SuppressWarnings("deprecation")
public class FriendlyByteBuf extends SwappedByteBuf {
    public FriendlyByteBuf(ByteBuf source) {
        super(source.order(source.order() == ByteOrder.BIG_ENDIAN ? ByteOrder.LITTLE_ENDIAN : ByteOrder.BIG_ENDIAN));
    }

    public FriendlyByteBuf m_130130_(int value) { // writeVarInt(int)
        while ((value & -128) != 0) {
            writeByte(value & 127 | 128);
            value >>>= 7;
        }
        writeByte(value);
        return this;
    }

    public int m_130242_() { // readVarInt()
        int value = 0;
        for (int shift = 0; ; shift += 7) {
            if (shift >= 35) throw new RuntimeException("VarInt too big");
            byte b = readByte();
            value |= (b & 127) << shift;
            if ((b & 128) == 0) return value;
        }
    }

    public FriendlyByteBuf m_130077_(UUID id) { // writeUUID(UUID)
        writeLong(id.getMostSignificantBits());
        writeLong(id.getLeastSignificantBits());
        return this;
    }

    public UUID m_130259_() { return new UUID(readLong(), readLong()); } // readUUID()

    public FriendlyByteBuf m_130070_(String s) { return m_130072_(s, 32767); } // writeUtf(String)

    public FriendlyByteBuf m_130072_(String s, int maxLength) { // writeUtf(String, int)
        // Throws IllegalArgumentException, where the game's FriendlyByteBuf throws Netty's
        // EncoderException for a string over the limit.
        if (s.length() > maxLength) throw new IllegalArgumentException("String too big (was " + s.length() + " characters, max " + maxLength + ")");
        byte[] bytes = s.getBytes(StandardCharsets.UTF_8);
        m_130130_(bytes.length);
        writeBytes(bytes);
        return this;
    }

    public String m_130277_() { return m_130136_(32767); } // readUtf()

    public String m_130136_(int maxLength) { // readUtf(int)
        int length = m_130242_();
        // Both length checks here throw IllegalStateException, where the game's readUtf throws
        // Netty's DecoderException.
        if (length > maxLength * 3 || length < 0) throw new IllegalStateException("The received encoded string buffer length is wrong: " + length);
        String s = toString(readerIndex(), length, StandardCharsets.UTF_8);
        readerIndex(readerIndex() + length);
        if (s.length() > maxLength) throw new IllegalStateException("The received string length is longer than maximum allowed (" + s.length() + " > " + maxLength + ")");
        return s;
    }

    public FriendlyByteBuf m_130085_(ResourceLocation id) { return m_130070_(id.toString()); } // writeResourceLocation

    public ResourceLocation m_130281_() { return new ResourceLocation(m_130136_(32767)); } // readResourceLocation()

    public FriendlyByteBuf m_130064_(BlockPos pos) { // writeBlockPos(BlockPos)
        writeLong(pos.m_121878_());
        return this;
    }

    public BlockPos m_130135_() { return BlockPos.m_122022_(readLong()); } // readBlockPos()

    public FriendlyByteBuf m_130068_(Enum<?> value) { return m_130130_(value.ordinal()); } // writeEnum(Enum)

    public <T extends Enum<T>> T m_130066_(Class<T> type) { return type.getEnumConstants()[m_130242_()]; } // readEnum(Class)

    public FriendlyByteBuf m_130079_(CompoundTag tag) { // writeNbt(CompoundTag): null as a lone end byte
        if (tag == null) {
            writeByte(0);
            return this;
        }
        try {
            NbtIo.m_128941_(tag, new ByteBufOutputStream(this));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return this;
    }

    /**
     * No size budget applies here; the game's readNbt() reads through an NbtAccounter capped at
     * 2097152 bytes and wraps an IOException in EncoderException rather than
     * IllegalStateException.
     */
    public CompoundTag m_130260_() { // readNbt()
        int start = readerIndex();
        if (readByte() == 0) return null;
        readerIndex(start);
        try {
            return NbtIo.m_128928_(new ByteBufInputStream(this));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The game writes the item's registry id as a VarInt, a count byte and then the item's tag;
     * this stub writes the whole saved compound instead, so its bytes do not match the game's.
     */
    public FriendlyByteBuf m_130055_(ItemStack stack) { // writeItem(ItemStack): presence flag, then the stack's NBT
        if (stack == null || stack.m_41619_()) {
            writeBoolean(false);
        } else {
            writeBoolean(true);
            m_130079_(stack.serializeNBT());
        }
        return this;
    }

    /**
     * Reads only the stub's own layout from m_130055_, not the game's id, count and tag layout.
     */
    public ItemStack m_130267_() { // readItem()
        return readBoolean() ? ItemStack.m_41712_(m_130260_()) : ItemStack.f_41583_;
    }

    public <T> void m_236835_(Optional<T> value, Writer<T> writer) { // writeOptional
        writeBoolean(value.isPresent());
        value.ifPresent(v -> writer.accept(this, v));
    }

    public <T> Optional<T> m_236860_(Reader<T> reader) { // readOptional
        return readBoolean() ? Optional.of(reader.apply(this)) : Optional.empty();
    }

    @FunctionalInterface
    public interface Writer<T> extends BiConsumer<FriendlyByteBuf, T> {
    }

    @FunctionalInterface
    public interface Reader<T> extends Function<FriendlyByteBuf, T> {
    }
}
