// Stand-in for net.minecraft.util.StringRepresentable: a value with a serialized name (block state values, codecs).
package net.minecraft.util;

import com.google.gson.JsonElement;
import com.mojang.serialization.Codec;
import java.util.function.Supplier;
import javax.annotation.Nullable;

public interface StringRepresentable {
    String m_7912_(); // getSerializedName()

    // fromEnum
    static <E extends Enum<E> & StringRepresentable> EnumCodec<E> m_216439_(Supplier<E[]> values) {
        return new EnumCodec<>(values.get());
    }

    // EnumCodec: looks an enum value up by its serialized name
    class EnumCodec<E extends Enum<E> & StringRepresentable> implements Codec<E> {
        private final E[] values;

        public EnumCodec(E[] values) { this.values = values; }

        // byName: the value with that name, or the fallback
        public E m_262792_(@Nullable String name, E fallback) {
            for (E value : values) if (value.m_7912_().equals(name)) return value;
            return fallback;
        }

        @Override
        public E decode(JsonElement json) {
            E value = m_262792_(json.getAsString(), null);
            if (value == null) throw new IllegalStateException("Unknown element name: " + json);
            return value;
        }
    }
}
