// Stand-in for net.minecraft.client.gui.Font: line height and text widths (every glyph counted 6 px, the default font's usual advance).
package net.minecraft.client.gui;

import net.minecraft.network.chat.Component;

public class Font {
    public final int f_92710_ = 9; // lineHeight

    // width(FormattedText)
    public int m_92852_(Component text) {
        return m_92895_(text.getString());
    }

    // width(String)
    public int m_92895_(String text) {
        return text == null ? 0 : text.length() * 6;
    }
}
