// Stand-in for net.minecraftforge.registries.ForgeRegistry: a working id <-> entry registry; also keeps every registry by name.
package net.minecraftforge.registries;

import com.mojang.serialization.Codec;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.IEventBus;

public class ForgeRegistry<V> implements IForgeRegistry<V> {
    private static final Map<ResourceLocation, ForgeRegistry<?>> REGISTRIES = new LinkedHashMap<>();
    /** Vanilla's registry order for the registries the mod fills (blocks before entity types before items ...). */
    private static final List<String> ORDER = List.of("sound_event", "mob_effect", "block", "entity_type", "item",
        "potion", "block_entity_type", "menu", "recipe_serializer", "attribute", "creative_mode_tab");

    private final ResourceKey<Registry<V>> key;
    private final Map<ResourceLocation, V> entries = new LinkedHashMap<>();
    private final Map<V, ResourceLocation> ids = new IdentityHashMap<>();
    private final Map<ResourceLocation, Holder.Reference<V>> holders = new LinkedHashMap<>();

    private ForgeRegistry(ResourceKey<Registry<V>> key) {
        this.key = key;
    }

    /** The registry named by key, created on first use. */
    @SuppressWarnings("unchecked")
    public static <V> ForgeRegistry<V> of(ResourceKey<? extends Registry<V>> key) {
        // Any key, even one Forge does not know, yields a registry, made empty on first use.
        return (ForgeRegistry<V>) REGISTRIES.computeIfAbsent(key.m_135782_(), k -> new ForgeRegistry<>((ResourceKey<Registry<V>>) key));
    }

    static <V> ForgeRegistry<V> of(String name) {
        return of(ResourceKey.m_135788_(new ResourceLocation(name)));
    }

    /** Host: every registry made so far. */
    public static Collection<ForgeRegistry<?>> all() {
        return Collections.unmodifiableCollection(REGISTRIES.values());
    }

    /** What Forge does at load: post one RegisterEvent per registry on the mod bus, in vanilla's order. */
    public static void postRegisterEvents(IEventBus modBus) {
        List<ForgeRegistry<?>> all = new ArrayList<>(REGISTRIES.values());
        all.sort(Comparator.comparingInt(r -> {
            int i = ORDER.indexOf(r.getRegistryName().m_135815_());
            return i < 0 ? ORDER.size() : i;
        }));
        // Only registries already made through of get an event, unlike Forge, which posts one for
        // each registry it holds.
        all.forEach(r -> modBus.post(new RegisterEvent(r.getRegistryKey(), r)));
    }

    @Override
    public ResourceKey<Registry<V>> getRegistryKey() {
        return key;
    }

    @Override
    public ResourceLocation getRegistryName() {
        return key.m_135782_();
    }

    @Override
    public void register(ResourceLocation id, V value) {
        if (entries.containsKey(id)) {
            throw new IllegalStateException("Duplicate registration " + id + " in " + getRegistryName());
        }
        entries.put(id, value);
        ids.put(value, id);
    }

    @Override
    public boolean containsKey(ResourceLocation id) {
        return entries.containsKey(id);
    }

    @Override
    public V getValue(ResourceLocation id) {
        return entries.get(id);
    }

    @Override
    public ResourceLocation getKey(V value) {
        ResourceLocation id = ids.get(value);
        // the game's own items are in Forge's item registry as well (the stand-in keeps them in Items)
        if (id == null && value instanceof net.minecraft.world.item.Item item) id = net.minecraft.world.item.Items.vanillaId(item);
        return id;
    }

    @Override
    public Optional<ResourceKey<V>> getResourceKey(V value) {
        return Optional.ofNullable(getKey(value)).map(id -> ResourceKey.m_135785_(key, id));
    }

    @Override
    public Optional<Holder.Reference<V>> getDelegate(ResourceLocation id) {
        V value = entries.get(id);
        if (value == null) return Optional.empty();
        return Optional.of(holders.computeIfAbsent(id, i -> new Holder.Reference<>(ResourceKey.m_135785_(key, i), value)));
    }

    @Override
    public Set<ResourceLocation> getKeys() {
        return Collections.unmodifiableSet(entries.keySet());
    }

    @Override
    public Collection<V> getValues() {
        return Collections.unmodifiableCollection(entries.values());
    }

    @Override
    public Iterator<V> iterator() {
        return getValues().iterator();
    }

    @Override
    public Codec<V> getCodec() {
        // An id with no entry decodes to null, not to an error result as in Forge, and encoding a
        // value with no key throws NullPointerException.
        return Codec.STRING.xmap(s -> getValue(new ResourceLocation(s)), v -> getKey(v).toString());
    }
}
