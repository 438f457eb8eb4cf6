// Stand-in for net.minecraft.network.chat.TextColor: an RGB text colour, optionally named after a ChatFormatting.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

public final class TextColor {
    private final int value;
    private final String name;

    private TextColor(int value, String name) {
        this.value = value & 0xFFFFFF;
        this.name = name;
    }

    public static TextColor m_131266_(int rgb) { return new TextColor(rgb, null); } // fromRgb(int)

    public static TextColor m_131270_(ChatFormatting format) { // fromLegacyFormat(ChatFormatting)
        return format.m_126664_() ? new TextColor(format.m_126665_(), format.m_126666_()) : null;
    }

    public static TextColor m_131268_(String text) { // parseColor(String): "#RRGGBB" or a colour name, else null
        if (text.startsWith("#")) {
            try {
                return m_131266_(Integer.parseInt(text.substring(1), 16));
            } catch (NumberFormatException e) {
                return null;
            }
        }
        ChatFormatting format = ChatFormatting.m_126657_(text);
        return format == null ? null : m_131270_(format);
    }

    public int m_131265_() { return value; } // getValue()

    public String m_131274_() { return name != null ? name : String.format("#%06X", value); } // serialize()

    @Override
    public boolean equals(Object o) { return o instanceof TextColor c && c.value == value && java.util.Objects.equals(c.name, name); }

    @Override
    public int hashCode() { return value * 31 + (name == null ? 0 : name.hashCode()); }

    @Override
    public String toString() { return m_131274_(); }
}
