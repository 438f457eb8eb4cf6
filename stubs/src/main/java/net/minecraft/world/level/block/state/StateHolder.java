// Stand-in for net.minecraft.world.level.block.state.StateHolder: an owner plus one value for each of its properties.
package net.minecraft.world.level.block.state;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import net.minecraft.world.level.block.state.properties.Property;

public abstract class StateHolder<O, S> {
    protected final O owner;
    private final Map<Property<?>, Comparable<?>> values;

    protected StateHolder(O owner, Map<Property<?>, Comparable<?>> values) {
        this.owner = owner;
        this.values = Collections.unmodifiableMap(new LinkedHashMap<>(values));
    }

    // the same owner with other values (Minecraft picks it from its table of neighbouring states)
    protected abstract S withValues(Map<Property<?>, Comparable<?>> values);

    // getValue(Property)
    public <T extends Comparable<T>> T m_61143_(Property<T> property) {
        Comparable<?> value = values.get(property);
        if (value == null) throw new IllegalArgumentException("Cannot get property " + property + " as it does not exist in " + owner);
        return property.m_61709_().cast(value);
    }

    // setValue(Property, V)
    public <T extends Comparable<T>, V extends T> S m_61124_(Property<T> property, V value) {
        if (!values.containsKey(property)) throw new IllegalArgumentException("Cannot set property " + property + " as it does not exist in " + owner);
        if (!property.m_6908_().contains(value)) throw new IllegalArgumentException("Cannot set property " + property + " to " + value + " on " + owner);
        Map<Property<?>, Comparable<?>> changed = new LinkedHashMap<>(values);
        changed.put(property, value);
        // Each call builds a new state object, where Minecraft returns one shared instance, and
        // the same state when the value is unchanged, so compare these states with equals, not ==.
        return withValues(changed);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof StateHolder<?, ?> other && other.owner == owner && other.values.equals(values);
    }

    @Override
    public int hashCode() { return Objects.hash(System.identityHashCode(owner), values); }

    @Override
    public String toString() { return owner + (values.isEmpty() ? "" : values.toString()); }
}
