// Stand-in for net.minecraft.core.Registry: ids mapped to entries, with tags (see MappedRegistry).
package net.minecraft.core;

import com.mojang.datafixers.util.Pair;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Stream;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;

public interface Registry<T> extends Iterable<T> {
    ResourceKey<? extends Registry<T>> m_123023_(); // key()

    T m_7745_(ResourceLocation id); // get(ResourceLocation): null when absent

    ResourceLocation m_7981_(T value); // getKey(T): null when absent

    Set<ResourceLocation> m_6566_(); // keySet()

    Optional<Holder.Reference<T>> m_203636_(ResourceKey<T> key); // getHolder(ResourceKey)

    Stream<Pair<TagKey<T>, HolderSet.Named<T>>> m_203612_(); // getTags()

    default T m_6246_(ResourceKey<T> key) { return m_7745_(key.m_135782_()); } // get(ResourceKey)

    default boolean m_7804_(ResourceLocation id) { return m_7745_(id) != null; } // containsKey(ResourceLocation)

    default Optional<T> m_6612_(ResourceLocation id) { return Optional.ofNullable(m_7745_(id)); } // getOptional(ResourceLocation)

    default Stream<TagKey<T>> m_203613_() { return m_203612_().map(Pair::getFirst); } // getTagNames()
}
