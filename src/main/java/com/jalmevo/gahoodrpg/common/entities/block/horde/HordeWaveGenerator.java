/*
 * Builds the mobs for horde waves from a fixed table keyed by horde tier and difficulty; each key
 * holds a list of waves, and each wave is a pool of mob types plus a count. Callers step a wave
 * index. generateWave spawns the wave at that index near a position, isDone reports when the index
 * runs past the table, and getProgress gives the share of the horde's mobs still left. An unknown
 * key yields no mobs, counts as done and reports zero progress.
 */
package com.jalmevo.gahoodrpg.common.entities.block.horde;

import com.jalmevo.gahoodrpg.common.registries.LivingEntityRegistry;
import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;

public class HordeWaveGenerator {

  /**
   * This is the upper bound for the upward search in findValidSpawnSpot; reaching it abandons the
   * search.
   */
  private static final int MAX_Y_SPAWN = 128;
  public static final double HORDE_RADIUS = 25;

  /**
   * Each of the mobNumber spawns picks a type at a random index into mobTypes, so a type listed
   * twice would be chosen more often.
   */
  private record HordeWave(List<EntityType<? extends Mob>> mobTypes, int mobNumber) { }

  private static final List<EntityType<? extends Mob>> VANILLA_MONSTERS = Lists.newArrayList(
    EntityType.f_20524_, EntityType.f_20501_, EntityType.f_20558_, EntityType.f_20479_
  );

  private static final List<EntityType<? extends Mob>> TIER_1_MONSTERS = Lists.newArrayList(
    LivingEntityRegistry.ENRAGED_ZOMBIE.get(), LivingEntityRegistry.ENRAGED_SKELETON.get(),
    LivingEntityRegistry.ENRAGED_CREEPER.get(), LivingEntityRegistry.ENRAGED_SPIDER.get()
  );

  private static final List<EntityType<? extends Mob>> TIER_2_EASY_MONSTERS = Lists.newArrayList(
    LivingEntityRegistry.SCORPION.get(), LivingEntityRegistry.SPHINX.get()
  );

  private static final List<EntityType<? extends Mob>> TIER_2_HARD_MONSTERS = Lists.newArrayList(
    LivingEntityRegistry.CAVE_SCORPION.get(), LivingEntityRegistry.CRAZED_ARCHEOLOGIST.get()
  );

  private static final List<EntityType<? extends Mob>> TIER_3_FROGS = Lists.newArrayList(
    LivingEntityRegistry.POISONOUS_FROG.get()
  );

  private static final List<EntityType<? extends Mob>> TIER_3_CHOMPLANTS = Lists.newArrayList(
    LivingEntityRegistry.CHOMPLANT.get()
  );

  private static final List<EntityType<? extends Mob>> TIER_3_HARD_MONSTERS = Lists.newArrayList(
    LivingEntityRegistry.CAMO_SKELETON.get(), LivingEntityRegistry.JAGARIX.get()
  );

  /**
   * Every key holds three waves. The tier 2 HARD wave of 5 and the tier 3 HARD wave of 3 draw from
   * two pools joined into one list.
   */
  private static final Map<HordeIdentifier, List<HordeWave>> HORDES = new HashMap<>() {{
    put(
      new HordeIdentifier(1, HordeDifficulty.EASY), Lists.newArrayList(
        new HordeWave(VANILLA_MONSTERS, 2),
        new HordeWave(VANILLA_MONSTERS, 3),
        new HordeWave(VANILLA_MONSTERS, 4)
      )
    );
    put(
      new HordeIdentifier(1, HordeDifficulty.MEDIUM), Lists.newArrayList(
        new HordeWave(VANILLA_MONSTERS, 3),
        new HordeWave(VANILLA_MONSTERS, 4),
        new HordeWave(TIER_1_MONSTERS, 2)
      )
    );
    put(
      new HordeIdentifier(1, HordeDifficulty.HARD), Lists.newArrayList(
        new HordeWave(TIER_1_MONSTERS, 2),
        new HordeWave(TIER_1_MONSTERS, 3),
        new HordeWave(TIER_1_MONSTERS, 4)
      )
    );
    put(
      new HordeIdentifier(2, HordeDifficulty.EASY), Lists.newArrayList(
        new HordeWave(TIER_1_MONSTERS, 3),
        new HordeWave(TIER_1_MONSTERS, 5),
        new HordeWave(TIER_2_EASY_MONSTERS, 1)
      )
    );
    put(
      new HordeIdentifier(2, HordeDifficulty.MEDIUM), Lists.newArrayList(
        new HordeWave(TIER_2_EASY_MONSTERS, 1),
        new HordeWave(TIER_2_EASY_MONSTERS, 2),
        new HordeWave(TIER_2_HARD_MONSTERS, 2)
      )
    );
    put(
      new HordeIdentifier(2, HordeDifficulty.HARD), Lists.newArrayList(
        new HordeWave(TIER_2_EASY_MONSTERS, 2),
        new HordeWave(TIER_2_HARD_MONSTERS, 3),
        new HordeWave(Stream.concat(TIER_2_EASY_MONSTERS.stream(), TIER_2_HARD_MONSTERS.stream()).collect(Collectors.toList()), 5)
      )
    );
    put(
      new HordeIdentifier(3, HordeDifficulty.EASY), Lists.newArrayList(
        new HordeWave(TIER_2_EASY_MONSTERS, 3),
        new HordeWave(TIER_3_FROGS, 1),
        new HordeWave(TIER_3_FROGS, 2)
      )
    );
    put(
      new HordeIdentifier(3, HordeDifficulty.MEDIUM), Lists.newArrayList(
        new HordeWave(TIER_3_FROGS, 3),
        new HordeWave(TIER_3_CHOMPLANTS, 2),
        new HordeWave(TIER_3_CHOMPLANTS, 3)
      )
    );
    put(
      new HordeIdentifier(3, HordeDifficulty.HARD), Lists.newArrayList(
        new HordeWave(Stream.concat(TIER_3_FROGS.stream(),  TIER_3_CHOMPLANTS.stream()).collect(Collectors.toList()), 3),
        new HordeWave(TIER_3_HARD_MONSTERS, 3),
        new HordeWave(TIER_3_HARD_MONSTERS,5)
      )
    );
  }};

  /**
   * Returns an empty list for an unknown key or an index past the last wave. Otherwise it makes
   * mobNumber spawn attempts, each at its own spot from findValidSpawnSpot. A null spawn result is
   * dropped, so the returned list can be shorter than mobNumber.
   */
  public List<Mob> generateWave(ServerLevel level, BlockPos spawnPos, HordeIdentifier identifier, int waveIndex) {
    if (!HORDES.containsKey(identifier)) {
      return new ArrayList<>();
    }
    List<HordeWave> waves = HORDES.get(identifier);
    if (waveIndex >= waves.size()) {
      return new ArrayList<>();
    }
    ArrayList<Mob> waveMobs = new ArrayList<>();
    HordeWave wave = waves.get(waveIndex);
    RandomSource random = level.m_213780_();
    for (int times = 0; times < wave.mobNumber; times++) {
      int nextMonsterIdx = random.m_188503_(wave.mobTypes().size());
      EntityType<? extends Mob> nextMonsterType = wave.mobTypes().get(nextMonsterIdx);
      BlockPos nextSpawnPos = findValidSpawnSpot(level, spawnPos);
      Mob newMonster = nextMonsterType.m_262496_(level, nextSpawnPos, MobSpawnType.SPAWNER);
      Optional.ofNullable(newMonster).ifPresent(waveMobs::add);
    }
    return waveMobs;
  }

  public boolean isDone(HordeIdentifier identifier, int waveIndex) {
    if (!HORDES.containsKey(identifier)) {
      return true;
    }
    List<HordeWave> waves = HORDES.get(identifier);
    return waveIndex >= waves.size();
  }

  /**
   * The result is waveMobsLeft plus the full count of every wave from waveIndex onward, divided by
   * the total across all waves. Example for tier 1 EASY (2 + 3 + 4 = 9) with waveIndex 2 and 1 mob
   * left: (1 + 4) / 9 ≈ 0.56. The wave at waveIndex counts in full on top of waveMobsLeft.
   */
  public float getProgress(HordeIdentifier identifier, int waveIndex, int waveMobsLeft) {
    if (!HORDES.containsKey(identifier)) {
      return 0;
    }
    List<HordeWave> waves = HORDES.get(identifier);
    int totalMobs = waves.stream().map(HordeWave::mobNumber).reduce(Integer::sum).orElse(0);
    // This is reached only for an empty or all-zero wave list, and it keeps the division below
    // from dividing by zero.
    if (totalMobs == 0) {
      return 0;
    }
    int mobsLeft = waveMobsLeft;
    for (int idx = waveIndex; idx < waves.size(); idx += 1) {
      mobsLeft += waves.get(idx).mobNumber();
    }
    return (float) mobsLeft / totalMobs;
  }

  /**
   * Shifts x and z each by a random signed offset drawn with bound 12, keeps spawnPos's height,
   * then climbs from there.
   */
  private BlockPos findValidSpawnSpot(ServerLevel level, BlockPos spawnPos) {
    RandomSource random = level.m_213780_();
    int x = spawnPos.m_123341_() + ((random.m_188499_() ? 1 : -1) * random.m_188503_(12));
    int z = spawnPos.m_123343_() + ((random.m_188499_() ? 1 : -1) * random.m_188503_(12));
    BlockPos spawnSpot = new BlockPos(x, spawnPos.m_123342_(), z);
    // Move upward until an air block is found or the height limit is reached
    while (!level.m_8055_(spawnSpot).m_60795_() && spawnSpot.m_123342_() < MAX_Y_SPAWN) {
      spawnSpot = spawnSpot.m_7494_();
    }
    // This also fires when spawnPos already sits at or above 128: the loop never runs, and the
    // block above spawnPos is returned without checking the offset spot.
    if (spawnSpot.m_123342_() >= MAX_Y_SPAWN) {
      return spawnPos.m_7494_();
    }
    return spawnSpot;
  }
}
