// Stand-in for net.minecraftforge.registries.RegistryObject: a named handle that yields its entry once the registry is filled.
package net.minecraftforge.registries;

import java.util.Objects;
import java.util.function.Supplier;
import net.minecraft.resources.ResourceLocation;

public final class RegistryObject<T> implements Supplier<T> {
    private final ResourceLocation name;
    private final IForgeRegistry<?> registry;

    RegistryObject(ResourceLocation name, IForgeRegistry<?> registry) {
        this.name = name;
        this.registry = registry;
    }

    public static <T, U extends T> RegistryObject<U> create(ResourceLocation name, IForgeRegistry<T> registry) {
        return new RegistryObject<>(name, registry);
    }

    @SuppressWarnings("unchecked")
    @Override
    public T get() {
        // Looks the value up on every call, where Forge caches it when registries are filled.
        return (T) Objects.requireNonNull(registry.getValue(name), () -> "Registry Object not present: " + name);
    }

    public boolean isPresent() {
        return registry.containsKey(name);
    }

    public ResourceLocation getId() {
        return name;
    }
}
