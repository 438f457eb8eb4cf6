/*
 * Adds custom attribute values to a fixed list of entity types when the
 * EntityAttributeModificationEvent fires. onEvent makes one ModifyEntityBuilder per entity type.
 * It queues a stats step and an experience step on it, and then build runs them in that order.
 * Each step hands its values to addEntityStat, which skips values that are zero or negative and
 * adds the rest to the event. Every stats chain starts from stats(vitality), so each entry gets
 * its vitality from an EntityUtils health helper, with the tier number picking the helper's
 * result.
 */
package com.jalmevo.gahoodrpg.common.events.listeners;

import com.jalmevo.gahoodrpg.common.combat.GahAttribute;
import com.jalmevo.gahoodrpg.common.combat.GahStats;
import com.jalmevo.gahoodrpg.utils.EntityUtils;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraftforge.event.entity.EntityAttributeModificationEvent;

public class LivingEntityModifyStatsListener extends EventListenerBase<EntityAttributeModificationEvent>
{
    public LivingEntityModifyStatsListener(EntityAttributeModificationEvent event) {
        super(event);
    }

    @Override
    public void onEvent()
    {
        new ModifyEntityBuilder<>(EntityType.f_20566_)
            .setStats(stats(EntityUtils.getTieredHealth(2))
                .intelligence(25f)
                .resistPercent(40f)
            )
            .setExperience(10)
            .build();

        // This chain ends in build(), so the GahStats overload of setStats is used. The Builder
        // overload only calls build() itself, so both forms queue the same step.
        new ModifyEntityBuilder<>(EntityType.f_20565_)
            .setStats(stats(EntityUtils.getTieredBossHealth(3))
                .strength(EntityUtils.toHealth(8))
                .intelligence(EntityUtils.toHealth(8))
                .build()
            ).setExperience(1000)
            .build();

        new ModifyEntityBuilder<>(EntityType.f_20513_)
            .setStats(stats(EntityUtils.getTieredHealth(4))
                .strength(31f)
                .toughnessPercent(50f)
                .aegisPercent(40f))
            .setExperience(25)
            .build();

        new ModifyEntityBuilder<>(EntityType.f_20493_)
            .setStats(stats(EntityUtils.getTieredHealth(4))
                .strength(33f)
                .resistPercent(50f))
            .setExperience(25)
            .build();

        new ModifyEntityBuilder<>(EntityType.f_20568_)
            .setStats(stats(EntityUtils.getTieredHealth(4))
                .intelligence(35f)
                .resistPercent(50f))
            .setExperience(30)
            .build();

        new ModifyEntityBuilder<>(EntityType.f_20491_)
            .setStats(stats(EntityUtils.getTieredHealth(3))
                .strength(31f)
                .toughnessPercent(30f)
                .aegisPercent(50f))
            .setExperience(25)
            .build();

        new ModifyEntityBuilder<>(EntityType.f_20459_)
            .setStats(stats(EntityUtils.getTieredHealth(4))
                .intelligence(34f)
                .toughnessPercent(50f)
                .aegisPercent(30f))
            .setExperience(30)
            .build();

        new ModifyEntityBuilder<>(EntityType.f_20495_)
            .setStats(stats(EntityUtils.getTieredHealth(4))
                .intelligence(34f)
                .resistPercent(50f))
            .setExperience(30)
            .build();

        new ModifyEntityBuilder<>(EntityType.f_217015_)
            .setStats(stats(EntityUtils.getTieredBossHealth(4))
                .strength(50f)
                .resistPercent(60f))
            .setExperience(500)
            .build();

        new ModifyEntityBuilder<>(EntityType.f_20481_)
            .setStats(stats(EntityUtils.getTieredHealth(4))
                .strength(33f)
                .resistPercent(50f))
            .setExperience(30)
            .build();

        new ModifyEntityBuilder<>(EntityType.f_20554_)
            .setStats(stats(EntityUtils.getTieredHealth(2))
                .strength(20f)
                .intelligence(25f)
                .resistPercent(25f))
            .setExperience(20)
            .build();

        new ModifyEntityBuilder<>(EntityType.f_20455_)
            .setStats(stats(EntityUtils.getTieredHealth(4))
                .intelligence(33f)
                .resistPercent(50f))
            .setExperience(30)
            .build();

        // Vitality here is the tier-4 value plus EntityUtils.toHealth(5), which raises this entry
        // above the other tier-4 entries.
        new ModifyEntityBuilder<>(EntityType.f_20563_)
            .setStats(stats(EntityUtils.getTieredHealth(4) + EntityUtils.toHealth(5))
                .intelligence(37f)
                .resistPercent(60f))
            .setExperience(30)
            .build();
    }

    /**
     * Non-static inner class, so addEntityStat can reach the enclosing listener's event. Nothing
     * reaches the event until build() is called, so a chain without build() adds no attributes.
     */
    private class ModifyEntityBuilder<T extends LivingEntity>
    {
        private final EntityType<T> entityType;
        /**
         * Steps are stored as Runnables and run by build in the order the setters were called.
         */
        private final List<Runnable> modifiers;

        public ModifyEntityBuilder(EntityType<T> entityType) {
            this.entityType = entityType;
            this.modifiers = new ArrayList<>();
        }

        public ModifyEntityBuilder<T> setStats(GahStats.Builder statsBuilder) {
            return setStats(statsBuilder.build());
        }

        /**
         * The lambda captures the built stats and reads them only when build runs. Each stat goes
         * to one attribute, except dexterity, which is passed unscaled to both Attributes.f_22283_
         * and Attributes.f_22279_.
         */
        public ModifyEntityBuilder<T> setStats(GahStats stats) {
            this.modifiers.add(() -> {
                addEntityStat(entityType, GahAttribute.STRENGTH.get(), stats.strength());
                addEntityStat(entityType, GahAttribute.INTELLIGENCE.get(), stats.intelligence());
                addEntityStat(entityType, GahAttribute.TOUGHNESS.get(), stats.toughness());
                addEntityStat(entityType, GahAttribute.AEGIS.get(), stats.aegis());
                addEntityStat(entityType, GahAttribute.TOUGHNESS_PERCENT.get(), stats.toughnessPercent());
                addEntityStat(entityType, GahAttribute.AEGIS_PERCENT.get(), stats.aegisPercent());
                addEntityStat(entityType, Attributes.f_22283_, stats.dexterity());
                addEntityStat(entityType, Attributes.f_22279_, stats.dexterity());
                addEntityStat(entityType, Attributes.f_22276_, stats.vitality());
            });
            return this;
        }

        /**
         * Experience goes to the GAH_EXPERIENCE attribute through the same filter, so
         * setExperience(0) adds nothing.
         */
        public ModifyEntityBuilder<T> setExperience(double experience) {
            this.modifiers.add(() -> addEntityStat(entityType, GahAttribute.GAH_EXPERIENCE.get(), experience));
            return this;
        }

        public void build() {
            this.modifiers.forEach(Runnable::run);
        }

        /**
         * The entityType parameter shadows the field. Every current caller passes the field, so
         * the two are the same value.
         */
        private void addEntityStat(EntityType<T> entityType, Attribute attribute, double value) {
            // Zero and negative values return early, so a stat the chain never raised above zero
            // produces no event.add call for that attribute.
            if(value <= 0) return;
            event.add(entityType, attribute, value);
        }
    }

    /**
     * Every stats chain starts here, so vitality is always the first value set and later setters
     * add the other stats.
     */
    private static GahStats.Builder stats(float vitality) {
        return new GahStats.Builder().vitality(vitality);
    }

}
