// Stand-in for net.minecraft.util.FormattedCharSequence: styled text fed to a sink; toString gives the text.
package net.minecraft.util;

import net.minecraft.network.chat.Style;

@FunctionalInterface
public interface FormattedCharSequence {
    FormattedCharSequence f_13691_ = m_13714_("", Style.f_131099_); // EMPTY

    boolean m_13731_(FormattedCharSink sink); // accept(FormattedCharSink)

    static FormattedCharSequence m_13714_(String text, Style style) { // forward(String, Style)
        return new FormattedCharSequence() {
            @Override
            public boolean m_13731_(FormattedCharSink sink) {
                int[] cps = text.codePoints().toArray();
                for (int i = 0; i < cps.length; i++) {
                    // Positions count code points here, while the game passes the UTF-16 char
                    // index, which differs after any surrogate pair.
                    if (!sink.m_6411_(i, style, cps[i])) return false;
                }
                return true;
            }

            @Override
            public String toString() { return text; }
        };
    }
}
