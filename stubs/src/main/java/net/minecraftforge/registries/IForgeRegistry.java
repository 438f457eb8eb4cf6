// Stand-in for net.minecraftforge.registries.IForgeRegistry: a registry mapping ids to entries and back.
package net.minecraftforge.registries;

import com.mojang.serialization.Codec;
import java.util.Collection;
import java.util.Optional;
import java.util.Set;
import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

/**
 * Declares only a subset of Forge's IForgeRegistry methods.
 */
public interface IForgeRegistry<V> extends Iterable<V> {
    ResourceKey<Registry<V>> getRegistryKey();

    ResourceLocation getRegistryName();

    void register(ResourceLocation key, V value);

    boolean containsKey(ResourceLocation key);

    V getValue(ResourceLocation key);

    ResourceLocation getKey(V value);

    Optional<ResourceKey<V>> getResourceKey(V value);

    Optional<Holder.Reference<V>> getDelegate(ResourceLocation key);

    Set<ResourceLocation> getKeys();

    Collection<V> getValues();

    Codec<V> getCodec();
}
