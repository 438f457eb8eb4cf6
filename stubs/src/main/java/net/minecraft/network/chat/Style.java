// Stand-in for net.minecraft.network.chat.Style: an immutable text style (colour, bold, italic, ..., font).
package net.minecraft.network.chat;

import java.util.Objects;
import net.minecraft.ChatFormatting;
import net.minecraft.resources.ResourceLocation;

public class Style {
    public static final ResourceLocation f_131100_ = new ResourceLocation("minecraft", "default"); // DEFAULT_FONT
    public static final Style f_131099_ = new Style(null, null, null, null, null, null, null); // EMPTY

    private final TextColor color;
    private final Boolean bold;
    private final Boolean italic;
    private final Boolean underlined;
    private final Boolean strikethrough;
    private final Boolean obfuscated;
    private final ResourceLocation font;

    private Style(TextColor color, Boolean bold, Boolean italic, Boolean underlined, Boolean strikethrough, Boolean obfuscated, ResourceLocation font) {
        this.color = color;
        this.bold = bold;
        this.italic = italic;
        this.underlined = underlined;
        this.strikethrough = strikethrough;
        this.obfuscated = obfuscated;
        this.font = font;
    }

    public TextColor m_131135_() { return color; } // getColor()
    public boolean m_131154_() { return bold == Boolean.TRUE; } // isBold()
    public boolean m_131161_() { return italic == Boolean.TRUE; } // isItalic()
    public boolean m_131171_() { return underlined == Boolean.TRUE; } // isUnderlined()
    public boolean m_131168_() { return strikethrough == Boolean.TRUE; } // isStrikethrough()
    public boolean m_131176_() { return obfuscated == Boolean.TRUE; } // isObfuscated()
    public ResourceLocation m_131192_() { return font != null ? font : f_131100_; } // getFont()
    /**
     * Compares by value, so any all-unset Style counts as empty; the game's Style is empty only
     * when it is the EMPTY instance itself.
     */
    public boolean m_131179_() { return this.equals(f_131099_); } // isEmpty()

    public Style m_131148_(TextColor c) { return new Style(c, bold, italic, underlined, strikethrough, obfuscated, font); } // withColor(TextColor)
    public Style m_131140_(ChatFormatting f) { return m_131157_(f); } // applyFormat(ChatFormatting)
    public Style m_131136_(Boolean b) { return new Style(color, b, italic, underlined, strikethrough, obfuscated, font); } // withBold
    public Style m_131155_(Boolean b) { return new Style(color, bold, b, underlined, strikethrough, obfuscated, font); } // withItalic
    public Style m_131162_(Boolean b) { return new Style(color, bold, italic, b, strikethrough, obfuscated, font); } // withUnderlined
    public Style m_131150_(ResourceLocation f) { return new Style(color, bold, italic, underlined, strikethrough, obfuscated, f); } // withFont

    public Style m_131157_(ChatFormatting f) { // applyFormat(ChatFormatting)
        return switch (f) {
            case RESET -> f_131099_;
            case BOLD -> m_131136_(true);
            case ITALIC -> m_131155_(true);
            case UNDERLINE -> m_131162_(true);
            case STRIKETHROUGH -> new Style(color, bold, italic, underlined, true, obfuscated, font);
            case OBFUSCATED -> new Style(color, bold, italic, underlined, strikethrough, true, font);
            default -> m_131148_(TextColor.m_131270_(f));
        };
    }

    public Style m_131152_(ChatFormatting... formats) { // applyFormats(ChatFormatting...)
        Style s = this;
        for (ChatFormatting f : formats) s = s.m_131157_(f);
        return s;
    }

    public Style m_131146_(Style parent) { // applyTo(Style): this style's set values over the parent's
        if (this == f_131099_) return parent;
        if (parent == f_131099_) return this;
        return new Style(color != null ? color : parent.color, bold != null ? bold : parent.bold,
                italic != null ? italic : parent.italic, underlined != null ? underlined : parent.underlined,
                strikethrough != null ? strikethrough : parent.strikethrough, obfuscated != null ? obfuscated : parent.obfuscated,
                font != null ? font : parent.font);
    }

    @Override
    public boolean equals(Object o) {
        return this == o || o instanceof Style s && Objects.equals(s.color, color) && Objects.equals(s.bold, bold)
                && Objects.equals(s.italic, italic) && Objects.equals(s.underlined, underlined)
                && Objects.equals(s.strikethrough, strikethrough) && Objects.equals(s.obfuscated, obfuscated) && Objects.equals(s.font, font);
    }

    @Override
    public int hashCode() { return Objects.hash(color, bold, italic, underlined, strikethrough, obfuscated, font); }

    @Override
    public String toString() {
        return "Style{color=" + color + ", bold=" + bold + ", italic=" + italic + ", underlined=" + underlined
                + ", strikethrough=" + strikethrough + ", obfuscated=" + obfuscated + ", font=" + m_131192_() + "}";
    }
}
