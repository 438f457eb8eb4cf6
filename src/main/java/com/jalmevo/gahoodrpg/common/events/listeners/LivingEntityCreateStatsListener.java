/*
 * Builds the attribute set for each of this mod's living entity types and hands them to the Forge
 * attribute-creation event. Every entry starts from a GahStats builder seeded by stats() with a
 * health value, optionally chains combat stats, then wraps that in a MobAttributesBuilder that
 * adds movement and other mob attributes. All entries are collected into a map keyed by entity
 * type and then pushed into the event in one pass. A repeated key would silently overwrite the
 * earlier entry, so each type must appear once.
 */
package com.jalmevo.gahoodrpg.common.events.listeners;

import com.jalmevo.gahoodrpg.common.combat.GahStats;
import com.jalmevo.gahoodrpg.common.entities.living.MobAttributesBuilder;

import java.util.HashMap;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;

import org.jetbrains.annotations.NotNull;

import static com.jalmevo.gahoodrpg.common.registries.LivingEntityRegistry.*;
import static com.jalmevo.gahoodrpg.utils.EntityUtils.*;

/**
 * Listener for EntityAttributeCreationEvent; the event is kept by EventListenerBase and read
 * through the inherited event field in onEvent.
 */
public class LivingEntityCreateStatsListener extends EventListenerBase<EntityAttributeCreationEvent> {

	public LivingEntityCreateStatsListener(EntityAttributeCreationEvent event) {
		super(event);
	}

	@Override
	public void onEvent() {
		// The double-brace initializer makes an anonymous HashMap subclass whose instance block
		// runs all the put calls; the map is then iterated once with forEach, and each builder is
		// finished with m_22265_ before event.put, so nothing is registered until every entry has
		// been built.
		new HashMap<EntityType<? extends LivingEntity>, AttributeSupplier.@NotNull Builder>() {{
			// Uses toHealth(1000) instead of a tier value, so its vitality does not scale with the
			// tiered health helpers used below.
			put(EXAMPLE_MONSTER.get(), new MobAttributesBuilder(stats(toHealth(1000)).build())
					.speed(0.3).build());
			put(RANGER_WOLF.get(), new MobAttributesBuilder(stats(DEFAULT_MAX_HEALTH).build())
					.speed(0.5).build());

			// Here the GahStats.Builder itself is passed to MobAttributesBuilder, while some
			// entries such as the one above pass a finished GahStats from build(); both forms
			// appear in this table.
			put(ENRAGED_ZOMBIE.get(), new MobAttributesBuilder(stats(getTieredHealth(1))
					.strength(10))
					.speed(0.37).followRange(50).reinforcements(0).additionalAttackRange(0.1).gahExperience(5).build());
			put(ENRAGED_CREEPER.get(), new MobAttributesBuilder(stats(getTieredHealth(1))
					.intelligence(DEFAULT_MAX_HEALTH * 2f/3))
					.speed(0.34).gahExperience(5).build());
			put(ENRAGED_SPIDER.get(), new MobAttributesBuilder(stats(getTieredHealth(1))
					.strength(5).intelligence(5))
					.speed(0.41).gahExperience(5).build());
			put(ENRAGED_SKELETON.get(), new MobAttributesBuilder(stats(getTieredHealth(1))
					.strength(5))
					.speed(0.25f).gahExperience(5).build());
			// Entries seeded with getTieredBossHealth also set additionalAttackRange 0.35 and a
			// high knockbackResistance (0.85 here, 1.0 for later ones), and give far more
			// gahExperience than tiered-health entries of the same tier.
			put(THE_ENRAGED.get(), new MobAttributesBuilder(stats(getTieredBossHealth(1))
					.strength(12))
					.speed(0.4).additionalAttackRange(0.35).gahExperience(20)
					.knockbackResistance(0.85).build());

			// From here the tier argument passed to getTieredHealth and getTieredBossHealth rises
			// to 2; entries are grouped by that tier number.
			put(SPHINX.get(), new MobAttributesBuilder(stats(getTieredHealth(2))
					.strength(12).aegisPercent(10))
					.speed(0.34).knockbackResistance(0.95).gahExperience(10).build());
			put(SCORPION.get(), new MobAttributesBuilder(stats(getTieredHealth(2))
					.strength(13).intelligence(13).resistPercent(10))
					.speed(0.34).gahExperience(10).followRange(25).build());
			put(CAVE_SCORPION.get(), new MobAttributesBuilder(stats(getTieredHealth(2))
					.strength(15).intelligence(15).resistPercent(20))
					.speed(0.35).gahExperience(12).followRange(28).build());
			put(DESERT_CREEPER.get(), new MobAttributesBuilder(stats(getTieredHealth(2))
					.intelligence(20).resistPercent(20))
					.speed(0.4).gahExperience(12).build());
			// No gahExperience call here, unlike CRAZED_ARCHEOLOGIST, which otherwise has a
			// similar setup.
			put(ARCHEOLOGIST.get(), new MobAttributesBuilder(stats(getTieredHealth(2))
					.strength(25).resistPercent(15))
					.speed(0.25f).build());
			put(CRAZED_ARCHEOLOGIST.get(), new MobAttributesBuilder(stats(getTieredHealth(2))
					.strength(18).resistPercent(15))
					.speed(0.25f).gahExperience(12).build());
			put(THE_PHARAOH.get(), new MobAttributesBuilder(stats(getTieredBossHealth(2))
					.strength(20).intelligence(20).toughnessPercent(20).aegisPercent(10))
					.speed(0.4).additionalAttackRange(0.35).gahExperience(50)
					.knockbackResistance(1.0).build());

			// additionalAttackRange of 10, like JAGARIX's 6, is far above the 0.1 to 0.35 used
			// elsewhere.
			put(POISONOUS_FROG.get(), new MobAttributesBuilder(stats(getTieredHealth(3))
					.strength(15).intelligence(20).toughnessPercent(25).aegisPercent(30))
					.speed(0.5f).gahExperience(20).followRange(25).additionalAttackRange(10).build());
			put(JAGARIX.get(), new MobAttributesBuilder(stats(getTieredHealth(3))
					.strength(23).intelligence(22).resistPercent(30))
					.speed(0.45).gahExperience(20).followRange(25).additionalAttackRange(6).build());
			put(CAMO_SKELETON.get(), new MobAttributesBuilder(stats(getTieredHealth(3))
					.strength(22).aegisPercent(35).toughnessPercent(20))
					.speed(0.28).gahExperience(5).followRange(35).build());
			put(CHOMPLANT.get(), new MobAttributesBuilder(stats(getTieredHealth(3))
					.strength(22).aegisPercent(20).toughnessPercent(30))
					.speed(0.15).gahExperience(5).followRange(35).build());
			put(THE_DRUID.get(), new MobAttributesBuilder(stats(getTieredBossHealth(3))
					.intelligence(34).aegisPercent(40).toughnessPercent(30))
					.speed(0.4).additionalAttackRange(0.35).gahExperience(75)
					.knockbackResistance(1.0).build());

			// Like RANGER_WOLF, this uses the plain DEFAULT_MAX_HEALTH, with no tier, combat stats
			// or experience.
			put(TRADEKEEPER.get(), new MobAttributesBuilder(stats(DEFAULT_MAX_HEALTH).build())
					.speed(0.25f).build());
			// CHIEFTAINER, FROST_SPIDER and HELLHOUND set damage(...) rather than strength or
			// intelligence.
			put(CHIEFTAINER.get(), new MobAttributesBuilder(stats(getTieredBossHealth(4))
					.damage(37).aegisPercent(40).toughnessPercent(55))
					.speed(0.4).additionalAttackRange(0.35).gahExperience(500)
					.knockbackResistance(1.0).build());
			put(SENTINEL.get(), new MobAttributesBuilder(stats(getTieredBossHealth(4))
					.intelligence(36).aegisPercent(50).toughnessPercent(30))
					.speed(0.4).additionalAttackRange(0.35).gahExperience(500)
					.knockbackResistance(1.0).build());
			put(FROST_CREEPER.get(), new MobAttributesBuilder(stats(getTieredHealth(4))
					.intelligence(45).resistPercent(40))
					.speed(0.4).gahExperience(20).followRange(25).build());
			put(FROST_SPIDER.get(), new MobAttributesBuilder(stats(getTieredHealth(4))
					.damage(35).resistPercent(45))
					.speed(0.4).gahExperience(20).followRange(25).build());
			put(ANGRY_SNOWMAN.get(), new MobAttributesBuilder(stats(getTieredHealth(4))
					.strength(37).aegisPercent(40).toughnessPercent(50))
					.speed(0.4).gahExperience(20).followRange(25).build());
			put(FOOLSHROOM.get(), new MobAttributesBuilder(stats(getTieredHealth(4))
					.strength(34).intelligence(33).aegisPercent(60).toughnessPercent(35))
					.speed(0.45).gahExperience(10).followRange(25).build());
			put(SNEAK_GHOUL.get(), new MobAttributesBuilder(stats(getTieredHealth(4))
					.strength(35).aegisPercent(35).toughnessPercent(55))
					.speed(0.25f).gahExperience(20).followRange(25).reinforcements(0)
					.additionalAttackRange(0.1).build());
			put(HELLHOUND.get(), new MobAttributesBuilder(stats(getTieredHealth(4))
					.damage(40).resistPercent(55))
					.speed(0.4).gahExperience(20).followRange(25).build());
		}}.forEach((key, value) -> event.put(key, value.m_22265_()));
	}

	/**
	 * Seeds a fresh GahStats.Builder with vitality set to the given health; callers chain further
	 * stats onto the returned builder.
	 */
	private static GahStats.Builder stats(float health) {
		return new GahStats.Builder().vitality(health);
	}

}
