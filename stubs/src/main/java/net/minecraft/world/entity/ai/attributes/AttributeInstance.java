// Stand-in for net.minecraft.world.entity.ai.attributes.AttributeInstance: base value plus modifiers, computed value.
package net.minecraft.world.entity.ai.attributes;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.function.Consumer;

public class AttributeInstance {
    private final Attribute attribute;
    private final Consumer<AttributeInstance> onDirty;
    private final Map<UUID, AttributeModifier> modifiers = new LinkedHashMap<>();
    private double baseValue;

    public AttributeInstance(Attribute attribute, Consumer<AttributeInstance> onDirty) {
        this.attribute = attribute;
        this.onDirty = onDirty;
        this.baseValue = attribute.m_22082_();
    }

    public double m_22115_() { // getBaseValue()
        return baseValue;
    }

    public void m_22100_(double baseValue) { // setBaseValue(double)
        if (baseValue != this.baseValue) {
            this.baseValue = baseValue;
            onDirty.accept(this);
        }
    }

    public void m_22125_(AttributeModifier modifier) { // addTransientModifier(AttributeModifier)
        if (modifiers.putIfAbsent(modifier.m_22209_(), modifier) != null) {
            throw new IllegalArgumentException("Modifier is already applied on this attribute!");
        }
        onDirty.accept(this);
    }

    /**
     * This is the same as a transient add here; Minecraft also records the modifier as permanent
     * so that it is saved.
     */
    public void m_22118_(AttributeModifier modifier) { // addPermanentModifier(AttributeModifier)
        m_22125_(modifier);
    }

    public void m_22120_(UUID id) { // removeModifier(UUID)
        if (modifiers.remove(id) != null) {
            onDirty.accept(this);
        }
    }

    public void m_22132_() { // removeModifiers()
        modifiers.clear();
        onDirty.accept(this);
    }

    public double m_22135_() { // getValue()
        // The value is recomputed on each call, while Minecraft caches it until a change marks it
        // dirty.
        double value = baseValue;
        Collection<AttributeModifier> all = modifiers.values();
        for (AttributeModifier m : all) {
            if (m.m_22217_() == AttributeModifier.Operation.ADDITION) value += m.m_22218_();
        }
        double result = value;
        for (AttributeModifier m : all) {
            if (m.m_22217_() == AttributeModifier.Operation.MULTIPLY_BASE) result += value * m.m_22218_();
        }
        for (AttributeModifier m : all) {
            if (m.m_22217_() == AttributeModifier.Operation.MULTIPLY_TOTAL) result *= 1.0 + m.m_22218_();
        }
        return attribute.m_6740_(result);
    }

    public void m_22102_(AttributeInstance other) { // replaceFrom(AttributeInstance)
        baseValue = other.baseValue;
        modifiers.clear();
        modifiers.putAll(other.modifiers);
        onDirty.accept(this);
    }
}
