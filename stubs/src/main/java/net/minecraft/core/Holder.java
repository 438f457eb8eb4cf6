// Stand-in for net.minecraft.core.Holder: a registry entry reference (direct value, or key + value + tags).
package net.minecraft.core;

import com.mojang.datafixers.util.Either;
import java.util.Collection;
import java.util.HashSet;
import java.util.Optional;
import java.util.Set;
import java.util.function.Predicate;
import java.util.function.Supplier;
import java.util.stream.Stream;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;

public interface Holder<T> extends Supplier<T> {
    T m_203334_(); // value()

    @Override
    default T get() { return m_203334_(); } // Forge: a holder is a Supplier of its value

    Optional<ResourceKey<T>> m_203543_(); // unwrapKey()

    /**
     * This default makes every holder here report bound, Reference included; in the game a
     * Reference is bound only once both its key and its value are set.
     */
    default boolean m_203633_() { return true; } // isBound()

    default boolean m_203373_(ResourceLocation location) { // is(ResourceLocation)
        return m_203543_().map(k -> k.m_135782_().equals(location)).orElse(false);
    }

    default boolean m_203565_(ResourceKey<T> key) { return m_203543_().map(k -> k == key).orElse(false); } // is(ResourceKey)

    default boolean m_203425_(Predicate<ResourceKey<T>> predicate) { return m_203543_().map(predicate::test).orElse(false); } // is(Predicate)

    default boolean m_203656_(TagKey<T> tag) { return m_203616_().anyMatch(tag::equals); } // is(TagKey)

    default Stream<TagKey<T>> m_203616_() { return Stream.empty(); } // tags()

    default Either<ResourceKey<T>, T> m_203439_() { // unwrap()
        return m_203543_().<Either<ResourceKey<T>, T>>map(Either::left).orElseGet(() -> Either.right(m_203334_()));
    }

    default Kind m_203376_() { return m_203543_().isPresent() ? Kind.REFERENCE : Kind.DIRECT; } // kind()

    /**
     * The owner argument is ignored and the answer is always true here; the game's Reference asks
     * its own owner instead.
     */
    default boolean m_203401_(HolderOwner<T> owner) { return true; } // canSerializeIn(HolderOwner)

    default boolean containsTag(TagKey<T> tag) { return m_203656_(tag); } // Forge addition

    static <T> Holder<T> m_205709_(T value) { return new Direct<>(value); } // direct(T)

    enum Kind { REFERENCE, DIRECT }

    record Direct<T>(T m_203334_) implements Holder<T> {
        @Override
        public Optional<ResourceKey<T>> m_203543_() { return Optional.empty(); }

        @Override
        public String toString() { return "Direct{" + m_203334_ + "}"; }
    }

    class Reference<T> implements Holder<T> {
        private final ResourceKey<T> key;
        private final T value;
        private final Set<TagKey<T>> tags = new HashSet<>();

        public Reference(ResourceKey<T> key, T value) {
            this.key = key;
            this.value = value;
        }

        public ResourceKey<T> m_205785_() { return key; } // key()

        /**
         * This adds to the tags already held, while the game's Reference replaces its whole tag
         * set on each bind.
         */
        public void bindTags(Collection<TagKey<T>> tags) { this.tags.addAll(tags); }

        /**
         * This returns the value even when it is null; the game's Reference throws when asked for
         * an unbound value.
         */
        @Override
        public T m_203334_() { return value; }

        @Override
        public Optional<ResourceKey<T>> m_203543_() { return Optional.of(key); }

        @Override
        public Stream<TagKey<T>> m_203616_() { return tags.stream(); }

        @Override
        public String toString() { return "Reference{" + key + "=" + value + "}"; }
    }
}
