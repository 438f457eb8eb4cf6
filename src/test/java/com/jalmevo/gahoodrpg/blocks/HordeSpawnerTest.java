/*
 * Runs horde spawners set directly as block states and checks their waves, loot, cooldown and
 * block entities. The first test steps the server one tick at a time while the spawner's running
 * property is set. On each tick it records the living mobs within 40 blocks as one wave and kills
 * them with player damage, so the next wave can come. cleanUp discards mobs and item entities
 * within 60 blocks before removing the block, because waves and loot reach farther than
 * Play.remove's one-block sweep. The last test calls HordeGenerator.generateWave directly, with no
 * block placed, to sample a random wave.
 */
package com.jalmevo.gahoodrpg.blocks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.jalmevo.gahoodrpg.common.blocks.Blocks;
import com.jalmevo.gahoodrpg.common.blocks.HordeSpawnerBlock;
import com.jalmevo.gahoodrpg.common.entities.block.horde.HordeDifficulty;
import com.jalmevo.gahoodrpg.common.entities.block.horde.HordeGenerator;
import com.jalmevo.gahoodrpg.common.entities.block.horde.HordeIdentifier;
import com.jalmevo.gahoodrpg.common.entities.block.horde.HordeLocation;
import com.jalmevo.gahoodrpg.common.items.Items;
import com.jalmevo.gahoodrpg.common.registries.LivingEntityRegistry;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.phys.AABB;

import org.junit.jupiter.api.Test;

import standin.GameHost;

/** The horde spawner runs the waves of its tier, difficulty and location, then drops its loot. */
class HordeSpawnerTest {

    /** A spawner as a cold-biome structure sets it: tier 4, location COLD. */
    private static BlockState coldTier4() {
        // Every other property keeps its value from the block's default state.
        return Blocks.HORDE_SPAWNER.get().m_49966_().m_61124_(HordeSpawnerBlock.HORDE_TIER, 4).m_61124_(HordeSpawnerBlock.HORDE_LOCATION, 1);
    }

    private static List<Mob> mobsAround(GameHost host, BlockPos pos) {
        // Mobs within 40 blocks of pos that pass the m_6084_ filter. Killed mobs drop out, which
        // lets the loop tell one wave from the next.
        return host.overworld.m_6443_(Mob.class, new AABB(pos).m_82400_(40), Mob::m_6084_);
    }

    private static void cleanUp(GameHost host, BlockPos pos) {
        // The 60-block sweep is wider than mobsAround's 40, so mobs and drops that moved away are
        // also gone before the next test.
        host.overworld.m_6249_(null, new AABB(pos).m_82400_(60), e -> e instanceof Mob || e instanceof ItemEntity).forEach(Entity::m_146870_);
        Play.remove(host.overworld, pos);
        Play.leave(host);
    }

    @Test
    void coldHordeSendsItsThreeWavesAtThePlayerAndDropsItsLoot() {
        GameHost host = Play.fresh();
        BlockPos pos = new BlockPos(5400, 64, 0);
        // Set directly with flag 3, like Play.place, because Play.place only places a block's
        // default state.
        host.overworld.m_7731_(pos, coldTier4(), 3);
        try {
            // a cold spawner is always hard
            assertEquals(HordeDifficulty.HARD, HordeDifficulty.fromBlockState(host.overworld.m_8055_(pos)));
            // Five blocks east of the spawner, near enough for the use to start the horde.
            host.player.m_6021_(5405.5, 64, 0.5);
            host.useItemOn(pos, Direction.UP);
            assertTrue(host.overworld.m_8055_(pos).m_61143_(BlockStateProperties.f_61431_));

            List<List<EntityType<?>>> waves = new ArrayList<>();
            // Runs up to 20 ticks and stops once the spawner's running property turns off after
            // the last wave. A tick with no living mobs adds no entry, so each entry is exactly
            // one wave.
            for (int tick = 0; tick < 20 && host.overworld.m_8055_(pos).m_61143_(BlockStateProperties.f_61431_); tick++) {
                List<Mob> wave = mobsAround(host, pos);
                if (!wave.isEmpty()) {
                    waves.add(wave.stream().<EntityType<?>>map(Mob::m_6095_).toList());
                    for (Mob mob : wave) {
                        // Each mob must target the player. It is then killed with a million points
                        // of player-caused damage, so the next tick finds the wave gone.
                        assertEquals(host.player, mob.m_5448_());
                        mob.m_6469_(host.overworld.m_269111_().m_269075_(host.player), 1_000_000f);
                    }
                }
                host.tick(1);
            }
            // Three waves: three frost creepers, four frost spiders, then three mobs of one
            // vanilla type. Each wave is compared as a list of types in the order the level
            // returned them.
            assertEquals(List.of(
                List.of(LivingEntityRegistry.FROST_CREEPER.get(), LivingEntityRegistry.FROST_CREEPER.get(), LivingEntityRegistry.FROST_CREEPER.get()),
                List.of(LivingEntityRegistry.FROST_SPIDER.get(), LivingEntityRegistry.FROST_SPIDER.get(), LivingEntityRegistry.FROST_SPIDER.get(), LivingEntityRegistry.FROST_SPIDER.get()),
                List.of(EntityType.f_20481_, EntityType.f_20481_, EntityType.f_20481_)), waves);
            assertFalse(host.overworld.m_8055_(pos).m_61143_(BlockStateProperties.f_61431_));
            // the tier's ingots and fuel, as many as a hard horde's table gives
            List<String> loot = host.overworld.m_45976_(ItemEntity.class, new AABB(pos)).stream().map(e -> e.m_32055_().toString()).toList();
            // ItemStack.toString gives the count and then the item's path: six tier-4 ingots and
            // three tier-4 fuel, all lying in the spawner's own block space.
            assertEquals(List.of("6 frostite_ingot", "3 forge_fuel_tier4"), loot);
            host.tick(1);
            // One tick after the loot drops, the spawner is in cooldown.
            assertTrue(host.overworld.m_8055_(pos).m_61143_(HordeSpawnerBlock.HORDE_COOLDOWN));
        } finally {
            cleanUp(host, pos);
        }
    }

    @Test
    void aSpawnerOfEachLocationItsBlockCanHoldGetsItsBlockEntity() {
        GameHost host = Play.fresh();
        BlockPos pos = new BlockPos(5450, 64, 0);
        try {
            // Loops over every value HORDE_LOCATION allows, so a location without a block entity
            // fails here.
            for (int location : HordeSpawnerBlock.HORDE_LOCATION.m_6908_()) {
                host.overworld.m_7731_(pos, Blocks.HORDE_SPAWNER.get().m_49966_().m_61124_(HordeSpawnerBlock.HORDE_LOCATION, location), 3);
                assertNotNull(host.overworld.m_7702_(pos));
                // The block is removed before the next value, so each location is set on an empty
                // position.
                Play.remove(host.overworld, pos);
            }
        } finally {
            cleanUp(host, pos);
        }
    }

    @Test
    void hordeRefusesCreativePlayersPullsStrayMobsBackAndStopsForGoodWhenItsPlayersLeave() {
        GameHost host = Play.fresh();
        BlockPos pos = new BlockPos(5500, 64, 0);
        host.overworld.m_7731_(pos, coldTier4(), 3);
        try {
            host.player.m_6021_(5505.5, 64, 0.5);
            host.player.setCreative(true);
            host.useItemOn(pos, Direction.UP);
            // In creative mode the use does not start the horde.
            assertFalse(host.overworld.m_8055_(pos).m_61143_(BlockStateProperties.f_61431_));
            host.player.setCreative(false);
            host.useItemOn(pos, Direction.UP);
            assertTrue(host.overworld.m_8055_(pos).m_61143_(BlockStateProperties.f_61431_));

            // The first mob of the first wave; which one it is does not matter.
            Mob stray = mobsAround(host, pos).get(0);
            stray.m_6021_(5540.5, 64, 0.5); // out of the 51-block cube
            host.tick(1);
            // One tick later the spawner has put the stray on the block above itself.
            assertEquals(pos.m_7494_(), stray.m_20183_());

            // At x 5600.5 the player is about 100 blocks from the spawner and out of its reach.
            host.player.m_6021_(5600.5, 64, 0.5);
            host.tick(2);
            assertFalse(host.overworld.m_8055_(pos).m_61143_(BlockStateProperties.f_61431_));
            assertTrue(host.overworld.m_8055_(pos).m_61143_(HordeSpawnerBlock.HORDE_COOLDOWN));
            // After two ticks the horde has stopped, entered cooldown, removed its mobs and left
            // no loot in its block space.
            assertTrue(mobsAround(host, pos).isEmpty());
            assertTrue(host.overworld.m_45976_(ItemEntity.class, new AABB(pos)).isEmpty());
            // back within reach, the five-minute cooldown still holds it
            host.player.m_6021_(5505.5, 64, 0.5);
            host.useItemOn(pos, Direction.UP);
            assertFalse(host.overworld.m_8055_(pos).m_61143_(BlockStateProperties.f_61431_));
        } finally {
            cleanUp(host, pos);
        }
    }

    @Test
    void aTierOneHordesMiddleWaveIsSometimesOneBlaze() {
        GameHost host = Play.fresh();
        // Tier 1, EASY, every location; wave index 1 is the one sampled.
        HordeIdentifier easy = new HordeIdentifier(1, HordeDifficulty.EASY, HordeLocation.ALL);
        BlockPos pos = new BlockPos(5600, 64, 0);
        try {
            // three vanilla monsters three times in four, else one blaze
            List<List<EntityType<?>>> waves = new ArrayList<>();
            // Up to 40 rolls, stopping at the first one-blaze wave. At one chance in four per
            // roll, 40 misses happen with probability (3/4)^40, about 1 in 100,000.
            for (int roll = 0; roll < 40 && !waves.contains(List.of(EntityType.f_20551_)); roll++) {
                // orElseThrow fails the test if no wave is generated. getLivingMobs reads the
                // spawned mobs back from the level.
                waves.add(new HordeGenerator().generateWave(host.overworld, pos, easy, 1, List.of(host.player)).orElseThrow()
                    .getLivingMobs(host.overworld).stream().<EntityType<?>>map(Mob::m_6095_).toList());
            }
            assertTrue(waves.contains(List.of(EntityType.f_20551_)), waves.toString());
            // Every roll that is not the lone blaze gave exactly three mobs. The rolls print as
            // the failure message.
            assertTrue(waves.stream().allMatch(w -> w.equals(List.of(EntityType.f_20551_)) || w.size() == 3), waves.toString());
        } finally {
            cleanUp(host, pos);
        }
    }
}
