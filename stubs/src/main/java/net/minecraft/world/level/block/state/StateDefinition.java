// Stand-in for net.minecraft.world.level.block.state.StateDefinition: an owner's properties and its first state.
package net.minecraft.world.level.block.state;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import net.minecraft.world.level.block.state.properties.Property;

public class StateDefinition<O, S extends StateHolder<O, S>> {
    private final S any;

    protected StateDefinition(O owner, List<Property<?>> properties, Factory<O, S> factory) {
        Map<Property<?>, Comparable<?>> first = new LinkedHashMap<>();
        for (Property<?> property : properties) first.put(property, property.m_6908_().iterator().next());
        this.any = factory.create(owner, first);
    }

    public S m_61090_() { return any; } // any(): each property at its first possible value

    // Factory: builds a state from its owner and values (Minecraft also hands it a codec)
    public interface Factory<O, S> {
        S create(O owner, Map<Property<?>, Comparable<?>> values);
    }

    public static class Builder<O, S extends StateHolder<O, S>> {
        private final O owner;
        private final Map<String, Property<?>> properties = new LinkedHashMap<>();

        public Builder(O owner) { this.owner = owner; }

        // add(Property...)
        public Builder<O, S> m_61104_(Property<?>... props) {
            for (Property<?> property : props) {
                if (properties.containsKey(property.m_61708_())) throw new IllegalArgumentException(owner + " has property " + property + " twice");
                properties.put(property.m_61708_(), property);
            }
            return this;
        }

        // create(Function, Factory)
        public StateDefinition<O, S> m_61101_(Function<O, S> defaultState, Factory<O, S> factory) {
            return new StateDefinition<>(owner, List.copyOf(properties.values()), factory);
        }
    }
}
