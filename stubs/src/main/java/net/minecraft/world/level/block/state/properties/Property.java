// Stand-in for net.minecraft.world.level.block.state.properties.Property: a named block state property and its possible values.
package net.minecraft.world.level.block.state.properties;

import java.util.Collection;
import java.util.List;

public abstract class Property<T extends Comparable<T>> {
    private final String name;
    private final Class<T> clazz;
    private final List<T> values;

    protected Property(String name, Class<T> clazz, Collection<T> values) {
        this.name = name;
        this.clazz = clazz;
        this.values = List.copyOf(values);
    }

    public String m_61708_() { return name; } // getName()

    public Class<T> m_61709_() { return clazz; } // getValueClass()

    public Collection<T> m_6908_() { return values; } // getPossibleValues()

    /**
     * Gives only the name, where Minecraft also lists the value class and values.
     */
    @Override
    public String toString() { return name; }
}
