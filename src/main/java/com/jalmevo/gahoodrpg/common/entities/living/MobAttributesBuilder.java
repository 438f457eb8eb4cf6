/*
 * Collects attribute and value pairs for a monster: two fixed base values and seven values from
 * GahStats, followed by any pairs added through the chained methods. build applies them in order
 * of insertion onto the builder from Monster.m_33035_(). Pairs go into a list instead of a map, so
 * a repeated attribute is applied twice, and the later value is set last.
 */
package com.jalmevo.gahoodrpg.common.entities.living;

import com.jalmevo.gahoodrpg.common.combat.GahAttribute;
import com.jalmevo.gahoodrpg.common.combat.GahStats;
import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Monster;
import net.minecraftforge.common.ForgeMod;

import org.apache.commons.lang3.tuple.Pair;
import org.jetbrains.annotations.NotNull;

public class MobAttributesBuilder {

    /**
     * Keeps duplicates and insertion order, and build depends on that order.
     */
    private final List<Pair<Attribute, Double>> attributes;

    public MobAttributesBuilder(GahStats stats) {
        this.attributes = new ArrayList<>();
        // The stats values are widened to double to match the pair type, and the two fixed values
        // come first, so any chained call for the same attribute is applied after them.
        this.attributes.addAll(Lists.newArrayList(
                //Entity attributes
                Pair.of(Attributes.f_22284_, 20D),
                Pair.of(Attributes.f_22285_, 2D),
                //Gah attributes
                Pair.of(GahAttribute.STRENGTH.get(), (double) stats.strength()),
                Pair.of(GahAttribute.INTELLIGENCE.get(), (double) stats.intelligence()),
                Pair.of(GahAttribute.TOUGHNESS.get(), (double) stats.toughness()),
                Pair.of(GahAttribute.AEGIS.get(), (double) stats.aegis()),
                Pair.of(GahAttribute.TOUGHNESS_PERCENT.get(), (double) stats.toughnessPercent()),
                Pair.of(GahAttribute.AEGIS_PERCENT.get(), (double) stats.aegisPercent()),
                Pair.of(Attributes.f_22276_, (double) stats.vitality())
        ));
    }

    /**
     * Builds the stats first, so the values in the list are fixed at construction and later
     * changes to statsBuilder are not seen.
     */
    public MobAttributesBuilder(GahStats.Builder statsBuilder) {
        this(statsBuilder.build());
    }

    public MobAttributesBuilder add(Attribute attribute, double value) {
        attributes.add(Pair.of(attribute, value));
        return this;
    }

    public MobAttributesBuilder speed(double value) {
        attributes.add(Pair.of(Attributes.f_22279_, value));
        return this;
    }

    public MobAttributesBuilder flySpeed(double value) {
        attributes.add(Pair.of(Attributes.f_22280_, value));
        return this;
    }

    public MobAttributesBuilder followRange(double value) {
        attributes.add(Pair.of(Attributes.f_22277_, value));
        return this;
    }

    public MobAttributesBuilder additionalAttackRange(double value) {
        // The stored value is the reach attribute's default plus the argument, so a value of 1.5
        // means 1.5 beyond the default, not an absolute reach.
        double defaultValue = ForgeMod.ENTITY_REACH.get().m_22082_();
        attributes.add(Pair.of(ForgeMod.ENTITY_REACH.get(), defaultValue + value));
        return this;
    }

    public MobAttributesBuilder reinforcements(double value) {
        attributes.add(Pair.of(Attributes.f_22287_, value));
        return this;
    }

    public MobAttributesBuilder gahExperience(double value) {
        attributes.add(Pair.of(GahAttribute.GAH_EXPERIENCE.get(), value));
        return this;
    }

    public MobAttributesBuilder knockbackResistance(double value) {
        attributes.add(Pair.of(Attributes.f_22278_, value));
        return this;
    }

    /**
     * Each call starts from a new base builder and reapplies every pair without clearing the list,
     * so calling it repeatedly gives builders with the same values.
     */
    public AttributeSupplier.@NotNull Builder build() {
        AttributeSupplier.Builder builder = Monster.m_33035_();
        attributes.forEach(pair -> {
            builder.m_22268_(pair.getLeft(), pair.getRight());
        });
        return builder;
    }
}
