// Stand-in for net.minecraftforge.event.ItemAttributeModifierEvent: lets listeners change a stack's attribute modifiers for a slot.
package net.minecraftforge.event;

import com.google.common.collect.HashMultimap;
import com.google.common.collect.Multimap;
import com.google.common.collect.Multimaps;
import java.util.Collection;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.eventbus.api.Event;

public class ItemAttributeModifierEvent extends Event {
    private final ItemStack stack;
    private final EquipmentSlot slotType;
    private final Multimap<Attribute, AttributeModifier> originalModifiers;
    private Multimap<Attribute, AttributeModifier> modifiableModifiers;

    public ItemAttributeModifierEvent(ItemStack stack, EquipmentSlot slotType, Multimap<Attribute, AttributeModifier> modifiers) {
        this.stack = stack;
        this.slotType = slotType;
        this.originalModifiers = modifiers;
    }

    public Multimap<Attribute, AttributeModifier> getOriginalModifiers() {
        return Multimaps.unmodifiableMultimap(originalModifiers);
    }

    /** The modifiers after the listeners' changes. */
    public Multimap<Attribute, AttributeModifier> getModifiers() {
        return modifiableModifiers == null ? getOriginalModifiers() : Multimaps.unmodifiableMultimap(modifiableModifiers);
    }

    private Multimap<Attribute, AttributeModifier> getModifiableMap() {
        if (modifiableModifiers == null) modifiableModifiers = HashMultimap.create(originalModifiers);
        return modifiableModifiers;
    }

    public boolean addModifier(Attribute attribute, AttributeModifier modifier) {
        return getModifiableMap().put(attribute, modifier);
    }

    public boolean removeModifier(Attribute attribute, AttributeModifier modifier) {
        return getModifiableMap().remove(attribute, modifier);
    }

    public Collection<AttributeModifier> removeAttribute(Attribute attribute) {
        return getModifiableMap().removeAll(attribute);
    }

    public EquipmentSlot getSlotType() {
        return slotType;
    }

    public ItemStack getItemStack() {
        return stack;
    }
}
