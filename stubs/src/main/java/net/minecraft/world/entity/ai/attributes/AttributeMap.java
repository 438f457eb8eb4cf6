// Stand-in for net.minecraft.world.entity.ai.attributes.AttributeMap: an entity's attribute instances.
package net.minecraft.world.entity.ai.attributes;

import java.util.HashMap;
import java.util.Map;

public class AttributeMap {
    private final Map<Attribute, AttributeInstance> attributes = new HashMap<>();
    private final AttributeSupplier supplier;

    public AttributeMap(AttributeSupplier supplier) {
        this.supplier = supplier;
    }

    public AttributeInstance m_22146_(Attribute attribute) { // getInstance(Attribute)
        // New instances get a no-op dirty callback, while Minecraft's callback records changed
        // syncable attributes.
        return attributes.computeIfAbsent(attribute, a -> supplier.m_22250_(i -> { }, a));
    }

    public boolean m_22171_(Attribute attribute) { // hasAttribute(Attribute)
        return attributes.get(attribute) != null || supplier.m_22258_(attribute);
    }

    public double m_22181_(Attribute attribute) { // getValue(Attribute)
        AttributeInstance instance = attributes.get(attribute);
        return instance != null ? instance.m_22135_() : supplier.m_22245_(attribute);
    }

}
