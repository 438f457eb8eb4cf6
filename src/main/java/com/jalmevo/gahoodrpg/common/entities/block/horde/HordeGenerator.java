/*
 * Builds horde waves from a fixed table that maps each horde identifier (tier, difficulty,
 * location) to an ordered list of generators, one per wave. generateWave looks up that list and
 * runs the generator at the requested index, which yields a Wave of allowed mob types and a count.
 * It then spawns that many mobs, each of a randomly picked type at its own spot from
 * findValidSpawnSpot, and sets each one's target to a randomly picked player. One random source,
 * taken from the first player, drives the generator, the type picks and the target picks, while
 * spawn spots use the level's random. Callers get the spawned mobs with the wave index, or empty
 * when there is no horde or wave to run.
 */
package com.jalmevo.gahoodrpg.common.entities.block.horde;

import com.jalmevo.gahoodrpg.common.registries.LivingEntityRegistry;
import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.Supplier;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;

public class HordeGenerator {

	/**
	 * Upward search for a spawn spot gives up once it reaches this height.
	 */
	private static final int MAX_Y_SPAWN = 128;
	public static final double HORDE_RADIUS = 25;

	@FunctionalInterface
	private interface Generator {
		/**
		 * Called once per wave with the first player's random, so a generator may vary its wave on
		 * a draw, as the tier 1 second waves do.
		 */
		Wave generate(RandomSource random);
	}

	/**
	 * mobNumber is how many mobs to spawn; each one's type is drawn independently from mobTypes,
	 * so types can repeat.
	 */
	private record Wave(
		List<EntityType<? extends Mob>> mobTypes,
		int mobNumber
	) {}

	private static final List<EntityType<? extends Mob>> VANILLA_MONSTERS = Lists.newArrayList(EntityType.f_20524_, EntityType.f_20501_, EntityType.f_20558_, EntityType.f_20479_);
	private static final List<EntityType<? extends Mob>> TIER_1_MONSTERS = Lists.newArrayList(
		LivingEntityRegistry.ENRAGED_ZOMBIE.get(),
		LivingEntityRegistry.ENRAGED_SKELETON.get(),
		LivingEntityRegistry.ENRAGED_CREEPER.get(),
		LivingEntityRegistry.ENRAGED_SPIDER.get()
	);
	private static final List<EntityType<? extends Mob>> TIER_2_EASY_MONSTERS = Lists.newArrayList(LivingEntityRegistry.SCORPION.get(), LivingEntityRegistry.SPHINX.get());
	private static final List<EntityType<? extends Mob>> TIER_2_HARD_MONSTERS = Lists.newArrayList(LivingEntityRegistry.CAVE_SCORPION.get(), LivingEntityRegistry.CRAZED_ARCHEOLOGIST.get());
	private static final List<EntityType<? extends Mob>> TIER_3_FROGS = Lists.newArrayList(LivingEntityRegistry.POISONOUS_FROG.get());
	private static final List<EntityType<? extends Mob>> TIER_3_CHOMPLANTS = Lists.newArrayList(LivingEntityRegistry.CHOMPLANT.get());
	private static final List<EntityType<? extends Mob>> TIER_3_HARD_MONSTERS = Lists.newArrayList(LivingEntityRegistry.CAMO_SKELETON.get(), LivingEntityRegistry.JAGARIX.get());

	/**
	 * Every entry holds exactly three generators, so wave indexes 0 to 2 are valid for each. The
	 * tier 1 second waves compare a draw with 0.75 to choose between the usual wave and a
	 * single-type wave. Only tier 4 has a COLD entry, and only for HARD, so other tier 4
	 * identifiers find no horde. Lookup relies on HordeIdentifier equality.
	 */
	private static final Map<HordeIdentifier, List<Generator>> HORDES = new HashMap<>() {{
		/** Tier 1, Difficulty 1, All */
		put(
			new HordeIdentifier(1, HordeDifficulty.EASY, HordeLocation.ALL), Lists.newArrayList(
				(rand) -> new Wave(VANILLA_MONSTERS, 2),
				(rand) -> (rand.m_188501_() < 0.75)
					? new Wave(VANILLA_MONSTERS, 3)
					: new Wave(Lists.newArrayList(EntityType.f_20551_), 1),
				(rand) -> new Wave(VANILLA_MONSTERS, 4)
			)
		);

		/** Tier 1, Difficulty 2, All */
		put(
			new HordeIdentifier(1, HordeDifficulty.MEDIUM, HordeLocation.ALL), Lists.newArrayList(
				(rand) -> new Wave(VANILLA_MONSTERS, 3),
				(rand) -> (rand.m_188501_() < 0.75)
					? new Wave(VANILLA_MONSTERS, 4)
					: new Wave(Lists.newArrayList(EntityType.f_20551_), 3),
				(rand) -> new Wave(TIER_1_MONSTERS, 2)
			)
		);

		/** Tier 1, Difficulty 3, All */
		put(
			new HordeIdentifier(1, HordeDifficulty.HARD, HordeLocation.ALL), Lists.newArrayList(
				(rand) -> new Wave(TIER_1_MONSTERS, 2),
				(rand) -> (rand.m_188501_() < 0.75)
					? new Wave(TIER_1_MONSTERS, 3)
					: new Wave(Lists.newArrayList(EntityType.f_20551_), 5),
				(rand) -> new Wave(TIER_1_MONSTERS, 4)
			)
		);

		/** Tier 2, Difficulty 1, All */
		put(
			new HordeIdentifier(2, HordeDifficulty.EASY, HordeLocation.ALL), Lists.newArrayList(
				(rand) -> new Wave(TIER_1_MONSTERS, 3),
				(rand) -> new Wave(TIER_1_MONSTERS, 5),
				(rand) -> new Wave(TIER_2_EASY_MONSTERS, 1)
			)
		);

		/** Tier 2, Difficulty 2, All */
		put(
			new HordeIdentifier(2, HordeDifficulty.MEDIUM, HordeLocation.ALL), Lists.newArrayList(
				(rand) -> new Wave(TIER_2_EASY_MONSTERS, 1),
				(rand) -> new Wave(TIER_2_EASY_MONSTERS, 2),
				(rand) -> new Wave(TIER_2_HARD_MONSTERS, 2)
			)
		);

		/** Tier 2, Difficulty 3, All */
		put(
			new HordeIdentifier(2, HordeDifficulty.HARD, HordeLocation.ALL), Lists.newArrayList(
				(rand) -> new Wave(TIER_2_EASY_MONSTERS, 2),
				(rand) -> new Wave(TIER_2_HARD_MONSTERS, 3),
				(rand) -> new Wave(Stream.concat(TIER_2_EASY_MONSTERS.stream(), TIER_2_HARD_MONSTERS.stream()).collect(Collectors.toList()), 5)
			)
		);

		/** Tier 3, Difficulty 1, All */
		put(
			new HordeIdentifier(3, HordeDifficulty.EASY, HordeLocation.ALL), Lists.newArrayList(
				(rand) -> new Wave(TIER_2_EASY_MONSTERS, 3),
				(rand) -> new Wave(TIER_3_FROGS, 1),
				(rand) -> new Wave(TIER_3_FROGS, 2)
			)
		);

		/** Tier 3, Difficulty 2, All */
		put(
			new HordeIdentifier(3, HordeDifficulty.MEDIUM, HordeLocation.ALL), Lists.newArrayList(
				(rand) -> new Wave(TIER_3_FROGS, 3),
				(rand) -> new Wave(TIER_3_CHOMPLANTS, 2),
				(rand) -> new Wave(TIER_3_CHOMPLANTS, 3)
			)
		);

		/** Tier 3, Difficulty 3, All */
		put(
			new HordeIdentifier(3, HordeDifficulty.HARD, HordeLocation.ALL), Lists.newArrayList(
				(rand) -> new Wave(Stream.concat(TIER_3_FROGS.stream(), TIER_3_CHOMPLANTS.stream()).collect(Collectors.toList()), 3),
				(rand) -> new Wave(TIER_3_HARD_MONSTERS, 3),
				(rand) -> new Wave(TIER_3_HARD_MONSTERS, 5)
			)
		);

		/** Tier 4, Difficulty 3, Cold */
		put(
			new HordeIdentifier(4, HordeDifficulty.HARD, HordeLocation.COLD), Lists.newArrayList(
				(rand) -> new Wave(Lists.newArrayList(LivingEntityRegistry.FROST_CREEPER.get()), 3),
				(rand) -> new Wave(Lists.newArrayList(LivingEntityRegistry.FROST_SPIDER.get()), 4),
				(rand) -> new Wave(Lists.newArrayList(EntityType.f_20481_), 3)
			)
		);
	}};

	public Optional<HordeWave> generateWave(ServerLevel level, BlockPos spawnPos, HordeIdentifier identifier, int waveIndex, List<ServerPlayer> players) {
		// An empty player list returns early, which the target supplier and the random source
		// below depend on.
		if (!HORDES.containsKey(identifier) || players.isEmpty()) {
			return Optional.empty();
		}

		List<Generator> waves = HORDES.get(identifier);
		// Indexes past the last generator end the horde; with three generators, index 3 returns
		// empty.
		if (waveIndex >= waves.size()) {
			return Optional.empty();
		}

		// This random is shared by the generator, the type picks and the target picks for the
		// whole wave.
		RandomSource defaultRandom = players.get(0).m_217043_();
		Supplier<ServerPlayer> randomPlayerSupplier = () -> players.get(defaultRandom.m_188503_(players.size()));

		ArrayList<Mob> waveMobs = new ArrayList<>();
		Wave wave = waves.get(waveIndex).generate(defaultRandom);
		for (int times = 0; times < wave.mobNumber(); times++) {
			int nextMonsterIdx = defaultRandom.m_188503_(wave.mobTypes().size());
			EntityType<? extends Mob> nextMonsterType = wave.mobTypes().get(nextMonsterIdx);
			BlockPos nextSpawnPos = findValidSpawnSpot(level, spawnPos);
			// A spawn can come back null; such mobs are skipped, so the returned list may hold
			// fewer than mobNumber mobs.
			Mob newMonster = nextMonsterType.m_262496_(level, nextSpawnPos, MobSpawnType.SPAWNER);
			Optional.ofNullable(newMonster).ifPresent((m) -> {
				ServerPlayer randomTarget = randomPlayerSupplier.get();
				m.m_6710_(randomTarget);
				m.m_21561_(true);
				waveMobs.add(m);
			});
		}

		// The result is present even when no mob spawned, with an empty mob list.
		return Optional.of(new HordeWave(waveMobs, waveIndex));
	}

	/**
	 * Picks a spot horizontally near spawnPos at spawnPos's height, then climbs until the block
	 * there passes the check or MAX_Y_SPAWN is reached.
	 */
	private BlockPos findValidSpawnSpot(ServerLevel level, BlockPos spawnPos) {
		RandomSource random = level.m_213780_();

		// Each axis gets a random sign times a draw from the level's random, so spots scatter on
		// both sides of the spawner.
		int x = spawnPos.m_123341_() + (random.m_188499_() ? 1 : -1) * random.m_188503_(12);
		int z = spawnPos.m_123343_() + (random.m_188499_() ? 1 : -1) * random.m_188503_(12);
		BlockPos spawnSpot = new BlockPos(x, spawnPos.m_123342_(), z);

		/* Keep going up to find a valid spawn point */
		while (!level.m_8055_(spawnSpot).m_60795_() && spawnSpot.m_123342_() < MAX_Y_SPAWN) {
			spawnSpot = spawnSpot.m_7494_();
		}

		// A spawner already at y 130 skips the loop, since 130 is not below 128, and lands here
		// too.
		if (spawnSpot.m_123342_() >= MAX_Y_SPAWN) {
			// Falls back to the position above the spawner.
			return spawnPos.m_7494_();
		} else {
			return spawnSpot;
		}
	}
}
