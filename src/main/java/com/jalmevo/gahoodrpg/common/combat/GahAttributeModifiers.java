/*
 * Builds and applies item attribute modifiers for the mod's stats. Each factory method makes one
 * ADDITION modifier with a fixed UUID from ID. GAH_ATTRIBUTE_MODIFIERS pairs each stat attribute
 * with its factory and the GahStats getter that supplies its amount. setStatModifiers and
 * addStatModifiers write those modifiers to an ItemStack slot, then copy back the slot's non-stat
 * modifiers from a snapshot taken first. Builder produces an immutable multimap from defaults plus
 * stats. getGahStatAmount reads a slot's ADDITION total, and colorizeGahAttributeModifiers
 * recolors tooltip lines whose arguments name a stat.
 */
package com.jalmevo.gahoodrpg.common.combat;

import com.jalmevo.gahoodrpg.utils.ColorUtils;
import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.UUID;
import java.util.function.Function;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.network.chat.TextColor;
import net.minecraft.network.chat.contents.TranslatableContents;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.RegistryObject;

public class GahAttributeModifiers {

    /**
     * One constant UUID per stat. Every modifier this class builds for a given stat shares that
     * identity, whatever its amount.
     */
    public static class ID {
        public static final UUID STRENGTH = UUID.fromString("9e8def3e-fe7b-42aa-ab71-758cb86b4979");
        public static final UUID INTELLIGENCE = UUID.fromString("1cb0adfd-d1c5-42dd-9f14-352f47b250be");
        public static final UUID TOUGHNESS = UUID.fromString("815ccf5d-61e1-4e37-8a07-ada367f8c5ff");
        public static final UUID TOUGHNESS_PERCENT = UUID.fromString("9bcb7dc9-7558-4b1a-b9a3-f35b8d0f1340");
        public static final UUID AEGIS = UUID.fromString("7f83fa2a-aae7-4447-916d-607cb21eebfa");
        public static final UUID AEGIS_PERCENT = UUID.fromString("3f0908a7-b354-4da9-ba0c-2be79a9635e5");
        public static final UUID EXPERIENCE = UUID.fromString("e169cd3a-7f5f-4509-a414-48642bdf9bc1");
        public static final UUID VITALITY = UUID.fromString("ec1ba510-4d67-4145-bcb0-63481833c4a5");
        public static final UUID DEXTERITY = UUID.fromString("32100489-44de-4408-a676-a5433c8e5e77");
        public static final UUID ALACRITY = UUID.fromString("7cae0da2-78d6-41e9-b820-a46b9ee46df7");

        private ID() {
        }
    }

    /**
     * Pairs a stat's modifier factory with the GahStats getter for its amount, so the loops below
     * can treat every mapped stat the same way.
     */
    public interface GahAttributeModifierCreator {
        AttributeModifier createModifier(float amount);
        float getStatValue(GahStats stats);
    }

    private GahAttributeModifiers() {
    }

    /**
     * All factories share one shape: a constant UUID, a fixed name string, the float amount
     * widened to double, and ADDITION.
     */
    public static AttributeModifier strength(float damage) {
        return new AttributeModifier(
                ID.STRENGTH,
                "attribute.gahoodrpg.modifier.damage.power",
                damage,
                AttributeModifier.Operation.ADDITION
        );
    }

    public static AttributeModifier intelligence(float damage) {
        return new AttributeModifier(
                ID.INTELLIGENCE,
                "attribute.gahoodrpg.modifier.damage.magic",
                damage,
                AttributeModifier.Operation.ADDITION
        );
    }

    public static AttributeModifier toughness(float resist) {
        return new AttributeModifier(
                ID.TOUGHNESS,
                "attribute.gahoodrpg.modifier.resist.power",
                resist,
                AttributeModifier.Operation.ADDITION
        );
    }

    /**
     * Percent variants are plain ADDITION modifiers too. Nothing here turns the amount into a
     * fraction; it is added exactly as given.
     */
    public static AttributeModifier toughnessPercent(float resist) {
        return new AttributeModifier(
                ID.TOUGHNESS_PERCENT,
                "attribute.gahoodrpg.modifier.resist.power.percent",
                resist,
                AttributeModifier.Operation.ADDITION
        );
    }

    public static AttributeModifier aegis(float resist) {
        return new AttributeModifier(
                ID.AEGIS,
                "attribute.gahoodrpg.modifier.resist.magic",
                resist,
                AttributeModifier.Operation.ADDITION
        );
    }

    public static AttributeModifier aegisPercent(float resist) {
        return new AttributeModifier(
                ID.AEGIS_PERCENT,
                "attribute.gahoodrpg.modifier.resist.magic.percent",
                resist,
                AttributeModifier.Operation.ADDITION
        );
    }

    public static AttributeModifier experience(float amount) {
        return new AttributeModifier(
                ID.EXPERIENCE,
                "attribute.gahoodrpg.modifier.experience",
                amount,
                AttributeModifier.Operation.ADDITION
        );
    }

    public static AttributeModifier dexterity(float amount) {
        return new AttributeModifier(
                ID.DEXTERITY,
                "attribute.gahoodrpg.modifier.dexterity",
                amount,
                AttributeModifier.Operation.ADDITION
        );
    }

    public static AttributeModifier vitality(float amount) {
        return new AttributeModifier(
                ID.VITALITY,
                "attribute.gahoodrpg.modifier.vitality",
                amount,
                AttributeModifier.Operation.ADDITION
        );
    }

    public static AttributeModifier alacrity(float amount) {
        return new AttributeModifier(
                ID.ALACRITY,
                "attribute.gahoodrpg.modifier.alacrity",
                amount,
                AttributeModifier.Operation.ADDITION
        );
    }

    /**
     * This static initializer calls get() on each RegistryObject, so loading this class before
     * attribute registration fails. It holds nine entries, and GAH_EXPERIENCE is not among them,
     * so setStatModifiers, addStatModifiers and Builder.stats never write an experience modifier.
     * HashMap iteration order is unspecified, so the order of writes is unspecified too.
     */
    public static final Map<Attribute, GahAttributeModifierCreator> GAH_ATTRIBUTE_MODIFIERS = new HashMap<>() {
        {
            put(GahAttribute.STRENGTH.get(), new GahAttributeModifierCreator() {
                @Override
                public AttributeModifier createModifier(float amount) {
                    return strength(amount);
                }
                @Override
                public float getStatValue(GahStats stats) {
                    return stats.strength();
                }
            });
            put(GahAttribute.INTELLIGENCE.get(), new GahAttributeModifierCreator() {
                @Override
                public AttributeModifier createModifier(float amount) {
                    return intelligence(amount);
                }
                @Override
                public float getStatValue(GahStats stats) {
                    return stats.intelligence();
                }
            });
            put(GahAttribute.TOUGHNESS.get(), new GahAttributeModifierCreator() {
                @Override
                public AttributeModifier createModifier(float amount) {
                    return toughness(amount);
                }
                @Override
                public float getStatValue(GahStats stats) {
                    return stats.toughness();
                }
            });
            put(GahAttribute.TOUGHNESS_PERCENT.get(), new GahAttributeModifierCreator() {
                @Override
                public AttributeModifier createModifier(float amount) {
                    return toughnessPercent(amount);
                }
                @Override
                public float getStatValue(GahStats stats) {
                    return stats.toughnessPercent();
                }
            });
            put(GahAttribute.AEGIS.get(), new GahAttributeModifierCreator() {
                @Override
                public AttributeModifier createModifier(float amount) {
                    return aegis(amount);
                }
                @Override
                public float getStatValue(GahStats stats) {
                    return stats.aegis();
                }
            });
            put(GahAttribute.AEGIS_PERCENT.get(), new GahAttributeModifierCreator() {
                @Override
                public AttributeModifier createModifier(float amount) {
                    return aegisPercent(amount);
                }
                @Override
                public float getStatValue(GahStats stats) {
                    return stats.aegisPercent();
                }
            });
            put(GahAttribute.DEXTERITY.get(), new GahAttributeModifierCreator() {
                @Override
                public AttributeModifier createModifier(float amount) {
                    return dexterity(amount);
                }
                @Override
                public float getStatValue(GahStats stats) {
                    return stats.dexterity();
                }
            });
            put(GahAttribute.VITALITY.get(), new GahAttributeModifierCreator() {
                @Override
                public AttributeModifier createModifier(float amount) {
                    return vitality(amount);
                }
                @Override
                public float getStatValue(GahStats stats) {
                    return stats.vitality();
                }
            });
            put(GahAttribute.ALACRITY.get(), new GahAttributeModifierCreator() {
                @Override
                public AttributeModifier createModifier(float amount) {
                    return alacrity(amount);
                }
                @Override
                public float getStatValue(GahStats stats) {
                    return stats.alacrity();
                }
            });
        }
    };

    public static float getGahStatAmount(ItemStack stack, EquipmentSlot slot, Attribute attribute) {
        // Sums only ADDITION amounts for the attribute in this slot; other operations are ignored.
        // For example, +3 and +2 ADDITION plus one multiply modifier gives 5, and a slot with no
        // modifiers for the attribute gives 0.
        return (float) stack.m_41638_(slot).get(attribute)
                .stream()
                .filter(modifier -> modifier.m_22217_() == AttributeModifier.Operation.ADDITION)
                .map(AttributeModifier::m_22218_)
                .mapToDouble(amount -> amount)
                .sum();
    }

    public static void colorizeGahAttributeModifiers(List<Component> components) {
        Set<Attribute> formatKeys = ColorUtils.STAT_FORMATS.keySet();
        for (Component tooltip : components) {
            // Only lines that are both mutable and translatable are considered. Their format
            // arguments are the parts checked against stat names.
            if (
                    !(tooltip instanceof MutableComponent mutableComponent) ||
                    !(tooltip.m_214077_() instanceof TranslatableContents contents)
            ) {
                continue;
            }
            Object[] args = contents.m_237523_();
            for (Object arg : args) {
                if (!(arg instanceof MutableComponent c) || !(c.m_214077_() instanceof TranslatableContents tc)) {
                    continue;
                }
                Optional<Attribute> statFormat = formatKeys.stream()
                        .filter(format -> format.m_22087_().contains(tc.m_237508_()))
                        .findFirst();
                if (statFormat.isEmpty()) {
                    continue;
                }
                TextColor color = ColorUtils.STAT_FORMATS.get(statFormat.get());
                // The color is set on the whole outer line, not just on the argument. If several
                // arguments match, the last one processed decides the final color.
                mutableComponent.m_6270_(tooltip.m_7383_().m_131148_(color));
            }
        }
    }

    public static void setStatModifiers(ItemStack stack, EquipmentSlot slot, GahStats stats) {
        // Captured before the loop writes, so the non-stat modifiers copied back afterwards are
        // the ones the stack had when this method was called.
        Multimap<Attribute, AttributeModifier> originalModifiers = stack.m_41638_(slot);
        // Existing stat amounts are not carried over here. Each stat comes from stats alone, and a
        // value of 0 or less writes no modifier.
        for (Map.Entry<Attribute, GahAttributeModifierCreator>  gahModifiers : GAH_ATTRIBUTE_MODIFIERS.entrySet()) {
            GahAttributeModifierCreator modifierCreator = gahModifiers.getValue();
            setStatModifier(
                    stack,
                    slot,
                    gahModifiers.getKey(),
                    modifierCreator.createModifier(modifierCreator.getStatValue(stats))
            );
        }
        // Only non-stat modifiers are re-added from the snapshot, so the stat modifiers the stack
        // held before are not carried forward.
        addVanillaModifiers(stack, slot, originalModifiers);
    }

    /**
     * Adds the slot's existing ADDITION amount to each stat value from stats. For example,
     * existing toughness +4 and stats toughness 3 produce one toughness modifier of 7. Attributes
     * in attributesToIgnore get no modifier from the loop, and addVanillaModifiers skips them as
     * stat attributes, so this call re-adds neither their new nor their old value.
     */
    public static void addStatModifiers(ItemStack stack, EquipmentSlot slot, GahStats stats, List<Attribute> attributesToIgnore) {
        Multimap<Attribute, AttributeModifier> originalModifiers = stack.m_41638_(slot);
        for (Map.Entry<Attribute, GahAttributeModifierCreator> gahAttributeModifier : GAH_ATTRIBUTE_MODIFIERS.entrySet()) {
            Attribute attribute = gahAttributeModifier.getKey();
            if (attributesToIgnore.contains(attribute)) {
                continue;
            }
            GahAttributeModifierCreator modifierCreator = gahAttributeModifier.getValue();
            addStatModifier(
                    stack,
                    slot,
                    attribute,
                    originalModifiers,
                    modifierCreator.getStatValue(stats),
                    modifierCreator::createModifier
            );
        }
        addVanillaModifiers(stack, slot, originalModifiers);
    }

    private static void addVanillaModifiers(ItemStack stack, EquipmentSlot slot, Multimap<Attribute, AttributeModifier> originalModifiers) {
        // Built from GahAttribute's full registry list, which includes GAH_EXPERIENCE. Experience
        // modifiers in the snapshot are therefore not copied back either.
        List<Attribute> statModifiers = GahAttribute.getAllGahAttributes().stream()
                .map(RegistryObject::get)
                .toList();
        for (Map.Entry<Attribute, AttributeModifier> modifier : originalModifiers.entries()) {
            if (statModifiers.contains(modifier.getKey())) {
                continue;
            }
            AttributeModifier attributeModifier = modifier.getValue();
            // Each non-stat modifier is re-added as the same modifier object under its original
            // attribute, for the same slot.
            stack.m_41643_(modifier.getKey(), attributeModifier, slot);
        }
    }

    private static void addStatModifier(
            ItemStack stack,
            EquipmentSlot slot,
            Attribute attribute,
            Multimap<Attribute, AttributeModifier> originalModifiers,
            float amount,
            Function<Float, AttributeModifier> creator
    ) {
        // Only ADDITION amounts join the total. Other operations on a stat attribute are not
        // written back, because addVanillaModifiers also skips stat attributes.
        if (originalModifiers.containsKey(attribute)) {
            amount += (float) originalModifiers.get(attribute)
                    .stream()
                    .filter(m -> m.m_22217_().equals(AttributeModifier.Operation.ADDITION))
                    .map(AttributeModifier::m_22218_)
                    .mapToDouble(Double::doubleValue)
                    .sum();
        }
        // A total of 0 or less writes nothing. For example, stats -2 plus an existing +1 leaves
        // the attribute off the slot.
        if (amount > 0f) {
            stack.m_41643_(attribute, creator.apply(amount), slot);
        }
    }

    private static void setStatModifier(ItemStack stack, EquipmentSlot slot, Attribute attribute, AttributeModifier modifier) {
        // Uses the same positive-only rule as addStatModifier, checked on the modifier's amount
        // after it has been widened to double.
        if (modifier.m_22218_() > 0d) {
            stack.m_41643_(attribute, modifier, slot);
        }
    }

    /**
     * Starts from the given defaults and appends stat modifiers, producing an ImmutableMultimap.
     * Unlike the stack methods, it never reads or writes an ItemStack.
     */
    public static class Builder {
        private final ImmutableMultimap.Builder<Attribute, AttributeModifier> builder;
        public Builder(Multimap<Attribute, AttributeModifier> defaults) {
            this.builder = new ImmutableMultimap.Builder<>();
            builder.putAll(defaults);
        }
        public Builder stats(GahStats gahStats) {
            GahAttributeModifiers.GAH_ATTRIBUTE_MODIFIERS.entrySet()
                    .forEach(attMod -> put((GahAttribute) attMod.getKey(), attMod.getValue().getStatValue(gahStats)));
            return this;
        }
        public Multimap<Attribute, AttributeModifier> build() {
            // Defaults that share an attribute with a stat are kept next to the new stat modifier
            // rather than replaced, since a multimap holds both.
            return builder.build();
        }
        private void put(GahAttribute attribute, double amount) {
            // Zero and negative amounts are skipped, the same threshold as setStatModifier and
            // addStatModifier.
            if (amount <= 0d) {
                return;
            }
            this.builder.put(attribute, attribute.createAddModifier(amount));
        }
    }
}
