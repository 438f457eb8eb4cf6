// Stand-in for net.minecraft.network.chat.Component: chat text (contents, style, siblings) readable via getString().
package net.minecraft.network.chat;

import com.mojang.brigadier.Message;
import java.util.List;
import net.minecraft.network.chat.contents.LiteralContents;
import net.minecraft.network.chat.contents.TranslatableContents;
import net.minecraft.util.FormattedCharSequence;

public interface Component extends Message {
    Style m_7383_(); // getStyle()

    ComponentContents m_214077_(); // getContents()

    List<Component> m_7360_(); // getSiblings()

    /** The plain text: literal text, or a translation's key with its arguments, then the siblings. */
    @Override
    default String getString() {
        StringBuilder sb = new StringBuilder();
        ComponentContents contents = m_214077_();
        if (contents instanceof LiteralContents literal) sb.append(literal.text());
        else if (contents instanceof TranslatableContents translatable) sb.append(translatable.text());
        for (Component sibling : m_7360_()) sb.append(sibling.getString());
        return sb.toString();
    }

    default MutableComponent m_6879_() { return MutableComponent.m_237204_(m_214077_()); } // plainCopy()

    default MutableComponent m_6881_() { // copy()
        MutableComponent copy = m_6879_().m_6270_(m_7383_());
        m_7360_().forEach(s -> copy.m_7220_(s.m_6881_()));
        return copy;
    }

    /**
     * Flattens everything into one run in the root style, so sibling styles are lost; the game
     * keeps each part's own style.
     */
    default FormattedCharSequence m_7532_() { return FormattedCharSequence.m_13714_(getString(), m_7383_()); } // getVisualOrderText()

    static MutableComponent m_237113_(String text) { return MutableComponent.m_237204_(new LiteralContents(text)); } // literal(String)

    static MutableComponent m_237119_() { return MutableComponent.m_237204_(ComponentContents.f_237124_); } // empty()

    static MutableComponent m_237115_(String key) { // translatable(String)
        return MutableComponent.m_237204_(new TranslatableContents(key, null, TranslatableContents.f_237494_));
    }

    static MutableComponent m_237110_(String key, Object... args) { // translatable(String, Object...)
        return MutableComponent.m_237204_(new TranslatableContents(key, null, args));
    }

    static Component m_130674_(String text) { return text != null ? m_237113_(text) : m_237119_(); } // nullToEmpty(String)
}
