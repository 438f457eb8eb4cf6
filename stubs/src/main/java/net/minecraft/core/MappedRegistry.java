// Stand-in for net.minecraft.core.MappedRegistry: the host's registry, a map of ids to holders and of tags to holders.
package net.minecraft.core;

import com.mojang.datafixers.util.Pair;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Stream;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;

public class MappedRegistry<T> implements Registry<T> {
    private final ResourceKey<? extends Registry<T>> key;
    private final Map<ResourceLocation, Holder.Reference<T>> byId = new LinkedHashMap<>();
    private final Map<TagKey<T>, List<Holder<T>>> tags = new LinkedHashMap<>();

    public MappedRegistry(ResourceKey<? extends Registry<T>> key) { this.key = key; }

    /** Host side: adds an entry under its id. */
    public Holder.Reference<T> register(ResourceLocation id, T value) {
        Holder.Reference<T> ref = new Holder.Reference<>(ResourceKey.m_135785_(key, id), value);
        byId.put(id, ref);
        return ref;
    }

    /** Host side: puts the entries with these ids into a tag. */
    public void bindTag(TagKey<T> tag, List<ResourceLocation> ids) {
        List<Holder<T>> members = tags.computeIfAbsent(tag, t -> new ArrayList<>());
        for (ResourceLocation id : ids) {
            Holder.Reference<T> ref = byId.get(id);
            if (ref != null) {
                ref.bindTags(List.of(tag));
                members.add(ref);
            }
        }
    }

    @Override
    public ResourceKey<? extends Registry<T>> m_123023_() { return key; }

    @Override
    public T m_7745_(ResourceLocation id) {
        Holder.Reference<T> ref = id == null ? null : byId.get(id);
        return ref == null ? null : ref.m_203334_();
    }

    @Override
    public ResourceLocation m_7981_(T value) {
        return byId.entrySet().stream().filter(e -> e.getValue().m_203334_() == value).map(Map.Entry::getKey).findFirst().orElse(null);
    }

    @Override
    public Set<ResourceLocation> m_6566_() { return byId.keySet(); }

    /**
     * This matches on the location alone and ignores which registry the key names; the game looks
     * up the full key.
     */
    @Override
    public Optional<Holder.Reference<T>> m_203636_(ResourceKey<T> key) { return Optional.ofNullable(byId.get(key.m_135782_())); }

    @Override
    public Stream<Pair<TagKey<T>, HolderSet.Named<T>>> m_203612_() {
        return tags.entrySet().stream().map(e -> Pair.of(e.getKey(), new HolderSet.Named<>(e.getKey(), e.getValue())));
    }

    @Override
    public Iterator<T> iterator() { return byId.values().stream().map(Holder.Reference::m_203334_).iterator(); }
}
