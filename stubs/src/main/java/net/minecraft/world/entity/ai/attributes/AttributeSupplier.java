// Stand-in for net.minecraft.world.entity.ai.attributes.AttributeSupplier: the default attribute values of an entity type.
package net.minecraft.world.entity.ai.attributes;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

public class AttributeSupplier {
    private final Map<Attribute, AttributeInstance> instances;

    public AttributeSupplier(Map<Attribute, AttributeInstance> instances) {
        this.instances = Map.copyOf(instances);
    }

    public AttributeInstance m_22250_(Consumer<AttributeInstance> onDirty, Attribute attribute) { // createInstance
        AttributeInstance base = instances.get(attribute);
        if (base == null) return null;
        AttributeInstance instance = new AttributeInstance(attribute, onDirty);
        instance.m_22102_(base);
        return instance;
    }

    public double m_22245_(Attribute attribute) { // getValue(Attribute)
        AttributeInstance instance = instances.get(attribute);
        // The message gives the description id here; Minecraft gives the registry key.
        if (instance == null) throw new IllegalArgumentException("Can't find attribute " + attribute.m_22087_());
        return instance.m_22135_();
    }

    public boolean m_22258_(Attribute attribute) { // hasAttribute(Attribute)
        return instances.containsKey(attribute);
    }

    public static Builder m_22244_() { // builder()
        return new Builder();
    }

    public static class Builder {
        private final Map<Attribute, AttributeInstance> builder = new HashMap<>();

        public Builder() {
        }

        public Builder(AttributeSupplier supplier) { // Forge: copies an existing supplier
            builder.putAll(supplier.instances);
        }

        public Builder m_22266_(Attribute attribute) { // add(Attribute)
            return m_22268_(attribute, attribute.m_22082_());
        }

        public Builder m_22268_(Attribute attribute, double value) { // add(Attribute, double)
            // This callback does nothing, while Minecraft's throws on any change once the builder
            // is built, which freezes the default instances.
            AttributeInstance instance = new AttributeInstance(attribute, i -> { });
            instance.m_22100_(value);
            builder.put(attribute, instance);
            return this;
        }

        public void combine(Builder other) { // Forge: how the host applies EntityAttributeModificationEvent
            builder.putAll(other.builder);
        }

        public AttributeSupplier m_22265_() { // build()
            return new AttributeSupplier(builder);
        }
    }
}
