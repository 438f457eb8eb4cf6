// Stand-in for net.minecraft.core.HolderSet: a set of holders; Named is a registry tag's contents.
package net.minecraft.core;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;
import net.minecraft.tags.TagKey;

public interface HolderSet<T> extends Iterable<Holder<T>> {
    Stream<Holder<T>> m_203614_(); // stream()

    class Named<T> implements HolderSet<T> {
        private final TagKey<T> key;
        private final List<Holder<T>> contents = new ArrayList<>();

        /**
         * The contents are copied once here and stay fixed; the game builds a Named set first and
         * binds its contents afterwards.
         */
        public Named(TagKey<T> key, List<Holder<T>> contents) {
            this.key = key;
            this.contents.addAll(contents);
        }

        public TagKey<T> m_203300_() { return key; } // key()

        @Override
        public Stream<Holder<T>> m_203614_() { return contents.stream(); }

        @Override
        public java.util.Iterator<Holder<T>> iterator() { return contents.iterator(); }
    }
}
