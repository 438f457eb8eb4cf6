/*
 * Adjusts where mobs may spawn when Forge's spawn placement event fires. Five vanilla entity types
 * get extra conditions ANDed onto their existing rules, which keep them out of tagged biomes,
 * while the mod's own mobs get their rules replaced outright. Each rule is assembled by
 * SpawnPredicateBuilder from small checks: biome tag membership, a height limit and a darkness
 * test through Monster.m_219009_. build() joins them so a spawn passes only when every check
 * passes. Biome tags are resolved by name through the server's biome registry each time a
 * predicate runs.
 */
package com.jalmevo.gahoodrpg.common.events.listeners;

import com.google.common.collect.Lists;
import com.mojang.datafixers.util.Pair;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.server.MinecraftServer;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.event.entity.SpawnPlacementRegisterEvent;

import static com.jalmevo.gahoodrpg.common.registries.LivingEntityRegistry.*;

public class LivingEntityModifySpawnPlacementListener extends EventListenerBase<SpawnPlacementRegisterEvent> {

	public LivingEntityModifySpawnPlacementListener(SpawnPlacementRegisterEvent event) {
		super(event);
	}

	@Override
	public void onEvent() {
		// The first three vanilla types below appear in both lists of updateVanillaSpawnRules, so
		// they receive two AND registrations and must pass both.
		updateVanillaSpawnRules();
		addTier1PlacementRules();
		addTier2PlacementRules();
		addTier3PlacementRules();
		addTier4PlacementRules();
	}

	private void updateVanillaSpawnRules() {
		// Operation.AND keeps the existing vanilla predicate and also requires this one, so these
		// types still obey their normal rules but are rejected in is_tier2, is_tier3 and is_spooky
		// biomes.
		Lists.newArrayList(
				EntityType.f_20526_, EntityType.f_20524_, EntityType.f_20501_, EntityType.f_20479_, EntityType.f_20558_
		).forEach(entity -> event.register(
				entity,
				new SpawnPredicateBuilder()
						.outsideTierBiome("is_tier2")
						.outsideTierBiome("is_tier3")
						.outsideTierBiome("is_spooky")
						.build(),
				SpawnPlacementRegisterEvent.Operation.AND
		));

		Lists.newArrayList(
				EntityType.f_20526_, EntityType.f_20479_, EntityType.f_20558_
		).forEach(entity -> event.register(
				entity,
				new SpawnPredicateBuilder()
						.outsideTierBiome("is_cold/overworld")
						.build(),
				SpawnPlacementRegisterEvent.Operation.AND
		));

	}

	/**
	 * Tier 1 mobs need an is_tier1 biome, a passing darkness check and a height below 48.
	 */
	private void addTier1PlacementRules() {
		Lists.newArrayList(
				ENRAGED_ZOMBIE.get(), ENRAGED_CREEPER.get(), ENRAGED_SKELETON.get(), ENRAGED_SPIDER.get()
		).forEach(entity -> registerMobPlacement(
				entity,
				new SpawnPredicateBuilder()
						.inTierBiome("is_tier1")
						.darkAreas()
						.underground()
		));
	}

	private void addTier2PlacementRules() {
		registerMobPlacement(
				ARCHEOLOGIST.get(),
				new SpawnPredicateBuilder()
						.inTierBiome("is_tier2")
						.underground()
		);

		// SCORPION has only the biome check, so any height and light level passes.
		registerMobPlacement(
				SCORPION.get(),
				new SpawnPredicateBuilder()
						.inTierBiome("is_tier2")
		);

		Lists.newArrayList(
				SPHINX.get(), CRAZED_ARCHEOLOGIST.get(), DESERT_CREEPER.get()
		).forEach(entity -> registerMobPlacement(
				entity,
				new SpawnPredicateBuilder()
						.inTierBiome("is_tier2")
						.darkAreas()
						.underground()
		));

		// deepUnderground requires a value below 0, stricter than the below-48 limit of
		// underground.
		registerMobPlacement(
				CAVE_SCORPION.get(),
				new SpawnPredicateBuilder()
						.inTierBiome("is_tier2")
						.darkAreas()
						.deepUnderground()
		);
	}

	private void addTier3PlacementRules() {
		registerMobPlacement(
				POISONOUS_FROG.get(),
				new SpawnPredicateBuilder()
						.inTierBiome("is_tier3")
		);

		Lists.newArrayList(
				CAMO_SKELETON.get(), CHOMPLANT.get()
		).forEach(entity -> registerMobPlacement(
				entity,
				new SpawnPredicateBuilder()
						.inTierBiome("is_tier3")
						.darkAreas()
						.underground()
		));

		registerMobPlacement(
				JAGARIX.get(),
				new SpawnPredicateBuilder()
						.inTierBiome("is_tier3")
						.darkAreas()
						.deepUnderground()
		);
	}

	/**
	 * Tier 4 rules use the is_cold/overworld and is_spooky tags; is_cold/overworld is also the tag
	 * the vanilla rules above exclude three types from.
	 */
	private void addTier4PlacementRules() {
		registerMobPlacement(
				ANGRY_SNOWMAN.get(),
				new SpawnPredicateBuilder()
						.inTierBiome("is_cold/overworld")
						.aboveGround()
		);

		Lists.newArrayList(
				FROST_CREEPER.get(), FROST_SPIDER.get()
		).forEach(entity -> registerMobPlacement(
				entity,
				new SpawnPredicateBuilder()
						.inTierBiome("is_cold/overworld")
						.darkAreas()
		));

		registerMobPlacement(
				FOOLSHROOM.get(),
				new SpawnPredicateBuilder()
						.inTierBiome("is_spooky")
						.aboveGround()
		);

		registerMobPlacement(
				SNEAK_GHOUL.get(),
				new SpawnPredicateBuilder()
						.inTierBiome("is_spooky")
		);
	}

	/**
	 * Operation.REPLACE discards any predicate already registered for the type; every custom mob
	 * gets ON_GROUND placement and the MOTION_BLOCKING_NO_LEAVES heightmap, so only the predicate
	 * differs between them.
	 */
	private <E extends Mob> void registerMobPlacement(EntityType<E> mobType, SpawnPredicateBuilder spawnPredicateBuilder) {
		event.register(
				mobType, SpawnPlacements.Type.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
				spawnPredicateBuilder.build(), SpawnPlacementRegisterEvent.Operation.REPLACE
		);
	}

	/**
	 * Collects predicates in call order; the fluent methods add to the list and return the same
	 * builder.
	 */
	private static class SpawnPredicateBuilder {

		private final List<SpawnPlacements.SpawnPredicate<Mob>> predicates;

		public SpawnPredicateBuilder() {
			predicates = new ArrayList<>();
		}

		public SpawnPredicateBuilder inTierBiome(String tierTag) {
			predicates.add((entityType, level, spawnType, pos, random) -> {
				// The biome is looked up at a position with the second coordinate fixed at 64, so
				// every spawn position sharing the other two coordinates gets the same biome
				// answer whatever its own height.
				final BlockPos aboveGroundBiomePos = new BlockPos(pos.m_123341_(), 64, pos.m_123343_());
				final Holder<Biome> currentBiome = level.m_204166_(aboveGroundBiomePos);
				return currentBiome.containsTag(biomeFromTag(level, tierTag));
			});
			return this;
		}

		public SpawnPredicateBuilder outsideTierBiome(String tierTag) {
			predicates.add((entityType, level, spawnType, pos, random) -> {
				final BlockPos aboveGroundBiomePos = new BlockPos(pos.m_123341_(), 64, pos.m_123343_());
				final Holder<Biome> currentBiome = level.m_204166_(aboveGroundBiomePos);
				return !currentBiome.containsTag(biomeFromTag(level, tierTag));
			});
			return this;
		}

		public SpawnPredicateBuilder aboveGround() {
			// Passes only above 48, while underground() needs below 48, so a value of exactly 48
			// satisfies neither.
			predicates.add((entityType, level, spawnType, pos, random) ->
					pos.m_123342_() > 48);
			return this;
		}

		public SpawnPredicateBuilder darkAreas() {
			predicates.add((entityType, level, spawnType, pos, random) ->
					Monster.m_219009_(level, pos, random)
			);
			return this;
		}

		public SpawnPredicateBuilder underground() {
			return spawnBelow(48);
		}

		public SpawnPredicateBuilder deepUnderground() {
			return spawnBelow(0);
		}

		@SuppressWarnings({"rawtypes", "unchecked"})
		public SpawnPlacements.SpawnPredicate build() {
			// allMatch stops at the first failing predicate in insertion order and returns true
			// for an empty list, so a builder with no checks accepts every position.
			return (entityType, level, spawnType, pos, random) ->
				predicates.stream().allMatch(predicate -> predicate.m_217080_(entityType, level, spawnType, pos, random));
		}

		private SpawnPredicateBuilder spawnBelow(int maxY) {
			predicates.add((entityType, level, spawnType, pos, random) ->
					pos.m_123342_() < maxY);
			return this;
		}

		private TagKey<Biome> biomeFromTag(ServerLevelAccessor level, String tagId) {
			// Throws NoSuchElementException if m_7654_ gives null, if the biome registry is
			// missing, or if no tag matches.
			final MinecraftServer server = Optional.ofNullable(level.m_7654_()).orElseThrow();
			final Registry<Biome> registry = server.m_206579_().m_6632_(Registries.f_256952_).orElseThrow();
			// Scans all biome tags and compares tagId with equals against each tag's m_135815_
			// value, taking the first match in stream order; this scan repeats on every predicate
			// evaluation.
			return registry.m_203612_()
					.filter(tag -> tag.getFirst().f_203868_().m_135815_().equals(tagId))
					.map(Pair::getFirst)
					.findFirst()
					.orElseThrow();
		}

	}

}
