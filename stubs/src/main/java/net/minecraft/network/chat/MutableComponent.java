// Stand-in for net.minecraft.network.chat.MutableComponent: a component whose style and siblings can change.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.function.UnaryOperator;
import net.minecraft.ChatFormatting;

public class MutableComponent implements Component {
    private final ComponentContents contents;
    private final List<Component> siblings;
    private Style style;

    MutableComponent(ComponentContents contents, List<Component> siblings, Style style) {
        this.contents = contents;
        this.siblings = siblings;
        this.style = style;
    }

    public static MutableComponent m_237204_(ComponentContents contents) { // create(ComponentContents)
        return new MutableComponent(contents, new ArrayList<>(), Style.f_131099_);
    }

    @Override
    public ComponentContents m_214077_() { return contents; }

    @Override
    public List<Component> m_7360_() { return siblings; }

    @Override
    public Style m_7383_() { return style; }

    public MutableComponent m_6270_(Style style) { // setStyle(Style)
        this.style = style;
        return this;
    }

    public MutableComponent m_7220_(Component sibling) { // append(Component)
        siblings.add(sibling);
        return this;
    }

    public MutableComponent m_130946_(String text) { return m_7220_(Component.m_237113_(text)); } // append(String)

    public MutableComponent m_130938_(UnaryOperator<Style> op) { return m_6270_(op.apply(style)); } // withStyle(UnaryOperator<Style>)

    public MutableComponent m_130948_(Style other) { return m_6270_(other.m_131146_(style)); } // withStyle(Style)

    public MutableComponent m_130940_(ChatFormatting format) { return m_6270_(style.m_131157_(format)); } // withStyle(ChatFormatting)

    public MutableComponent m_130944_(ChatFormatting... formats) { return m_6270_(style.m_131152_(formats)); } // withStyle(ChatFormatting...)

    @Override
    public boolean equals(Object o) {
        return this == o || o instanceof MutableComponent c && c.contents.equals(contents) && c.style.equals(style) && c.siblings.equals(siblings);
    }

    @Override
    public int hashCode() { return Objects.hash(contents, style, siblings); }

    /**
     * Returns only the plain text, while the game's MutableComponent prints its contents, plus
     * style and siblings when set, in a debug form.
     */
    @Override
    public String toString() { return getString(); }
}
