// Stand-in for net.minecraft.network.chat.contents.TranslatableContents: a translation key with its arguments.
package net.minecraft.network.chat.contents;

import java.util.Arrays;
import java.util.Objects;
import java.util.stream.Collectors;
import net.minecraft.network.chat.ComponentContents;

public class TranslatableContents implements ComponentContents {
    public static final Object[] f_237494_ = new Object[0]; // NO_ARGS
    private final String key;
    private final String fallback;
    private final Object[] args;

    public TranslatableContents(String key, String fallback, Object[] args) {
        this.key = key;
        this.fallback = fallback;
        this.args = args;
    }

    public String m_237508_() { return key; } // getKey()
    public String m_264577_() { return fallback; } // getFallback()
    public Object[] m_237523_() { return args; } // getArgs()

    /** Readable form without a language table: the fallback or key, then the arguments in brackets. */
    public String text() {
        // Not Minecraft API: Minecraft fills the language's %s pattern with the arguments, while
        // here key a.b with arguments 1 and 2 reads a.b[1, 2].
        String base = fallback != null ? fallback : key;
        if (args.length == 0) return base;
        return base + Arrays.stream(args)
                .map(a -> a instanceof com.mojang.brigadier.Message m ? m.getString() : String.valueOf(a))
                .collect(Collectors.joining(", ", "[", "]"));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof TranslatableContents t && t.key.equals(key) && Objects.equals(t.fallback, fallback) && Arrays.equals(t.args, args);
    }

    @Override
    public int hashCode() { return Objects.hash(key, fallback) * 31 + Arrays.hashCode(args); }

    @Override
    public String toString() { return "translation{key='" + key + "', args=" + Arrays.toString(args) + "}"; }
}
