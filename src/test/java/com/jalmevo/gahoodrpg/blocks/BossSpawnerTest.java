/*
 * Runs the boss spawner through its states, IDLE, PREPARING, FIGHTING and COOLDOWN, by using items
 * on it and ticking the shared host. Each test places its spawner at its own x (5100, 5200 or
 * 5300), ages the world with ageWorld, and ends in cleanUp. The three cases are a won fight with
 * loot; refusals, an empty gathering and a fight lost by leaving the arena; and a fight lost when
 * the player dies.
 */
package com.jalmevo.gahoodrpg.blocks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.jalmevo.gahoodrpg.common.blocks.Blocks;
import com.jalmevo.gahoodrpg.common.blocks.BossSpawnerBlock;
import com.jalmevo.gahoodrpg.common.entities.block.boss.BossSpawnerBlockEntity;
import com.jalmevo.gahoodrpg.common.entities.block.boss.BossSpawnerState;
import com.jalmevo.gahoodrpg.common.entities.living.IGahMob;
import com.jalmevo.gahoodrpg.common.items.Items;
import com.jalmevo.gahoodrpg.common.registries.LivingEntityRegistry;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.AABB;

import org.junit.jupiter.api.Test;

import standin.GameHost;

/** The boss spawner runs a fight (prepare, spawn, fight, loot, cooldown) with the players in range. */
class BossSpawnerTest {

    /** A new spawner's cooldown counts from the world's first tick: the world must be older than ten seconds. */
    static void ageWorld(GameHost host) {
        // Worked example: a world at tick 50 gets 150 more ticks and reaches 200; a world already
        // at 200 or past is not ticked.
        long age = host.overworld.m_46467_();
        if (age < 200) host.tick((int) (200 - age));
    }

    /**
     * Removes the mod's mobs and the item entities in a box built around pos with 40, 200 and 40,
     * then calls Play.remove at pos and Play.leave. Every test's finally runs it, so the shared
     * host is left without them.
     */
    private static void cleanUp(GameHost host, BlockPos pos) {
        AABB around = new AABB(pos).m_82377_(40, 200, 40);
        host.overworld.m_6249_(null, around, e -> e instanceof IGahMob || e instanceof ItemEntity).forEach(Entity::m_146870_);
        Play.remove(host.overworld, pos);
        Play.leave(host);
    }

    @Test
    void bossSpawnerRunsAFightFromPreparationToLootAndCooldown() {
        GameHost host = Play.fresh();
        ageWorld(host);
        BlockPos pos = new BlockPos(5100, 64, 0);
        Play.place(host.overworld, pos, Blocks.BOSS_SPAWNER.get());
        BossSpawnerBlockEntity spawner = (BossSpawnerBlockEntity) host.overworld.m_7702_(pos);
        try {
            host.player.m_6021_(5100.5, 64, 2.5);
            host.player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(Items.RAGE_SEED.get()));
            host.useItemOn(pos, Direction.UP);
            // The rage seed is spent on use: the hand is empty and the state is PREPARING.
            assertTrue(host.player.m_21120_(InteractionHand.MAIN_HAND).m_41619_());
            assertEquals(BossSpawnerState.PREPARING, spawner.getState());

            // 105 ticks are the 100 of five seconds at 20 ticks each, plus five to spare.
            host.tick(105); // five seconds of gathering, then the arena and the boss
            assertEquals(BossSpawnerState.FIGHTING, spawner.getState());
            LivingEntity boss = spawner.findBoss().orElseThrow();
            assertSame(LivingEntityRegistry.THE_ENRAGED.get(), boss.m_6095_());
            // The floor block at (5130, 200, -30) lies 30 blocks off the spawner along both x and
            // z, up at height 200, and the player is at height 201.
            assertTrue(host.overworld.m_8055_(new BlockPos(5130, 200, -30)).m_60713_(Blocks.BOSS_ROOM_FLOOR.get()));
            assertEquals(201, host.player.m_20186_(), 1e-6);

            // Damage of 1,000,000 ends the boss in one blow, and two ticks let the death and the
            // state change happen.
            boss.m_6469_(host.overworld.m_269111_().m_269075_(host.player), 1_000_000f);
            host.tick(2);
            assertEquals(BossSpawnerState.COOLDOWN, spawner.getState());
            // In COOLDOWN the block at (5100, 200, 0) is empty again, and the player is back at
            // height 64.
            assertTrue(host.overworld.m_8055_(new BlockPos(5100, 200, 0)).m_60795_());
            assertEquals(64, host.player.m_20186_(), 1e-6);
            // the boss's loot table drops at the spawner: 2 to 4 rage essence and a rage crystal
            List<ItemStack> loot = host.overworld.m_45976_(ItemEntity.class, new AABB(pos)).stream().map(ItemEntity::m_32055_).toList();
            assertEquals(List.of(Items.RAGE_ESSENCE.get(), Items.RAGE_CRYSTAL.get()), loot.stream().map(ItemStack::m_41720_).toList());
            assertTrue(loot.get(0).m_41613_() >= 2 && loot.get(0).m_41613_() <= 4);
            // These 200 ticks are the ten seconds the cooldown lasts, after which the spawner is
            // IDLE.
            host.tick(200);
            assertEquals(BossSpawnerState.IDLE, spawner.getState());
        } finally {
            cleanUp(host, pos);
        }
    }

    @Test
    void spawnerRefusesOtherItemsEndsAnEmptyGatheringWaitsOutItsCooldownAndFailsWhenItsLastPlayerFalls() {
        GameHost host = Play.fresh();
        ageWorld(host);
        BlockPos pos = new BlockPos(5200, 64, 0);
        Play.place(host.overworld, pos, Blocks.BOSS_SPAWNER.get());
        BossSpawnerBlockEntity spawner = (BossSpawnerBlockEntity) host.overworld.m_7702_(pos);
        try {
            host.player.m_6021_(5200.5, 64, 2.5);
            host.player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(Items.TIN_INGOT.get()));
            host.useItemOn(pos, Direction.UP);
            // A tin ingot starts nothing: the state stays IDLE and the ingot stays in hand.
            assertEquals(BossSpawnerState.IDLE, spawner.getState());
            assertEquals(Items.TIN_INGOT.get(), host.player.m_21120_(InteractionHand.MAIN_HAND).m_41720_());

            // started, but nobody stays within three blocks: no fight, only the cooldown
            host.player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(Items.RAGE_SEED.get()));
            host.useItemOn(pos, Direction.UP);
            // The player is moved 100 blocks along x, far outside the three-block range, right
            // after starting.
            host.player.m_6021_(5300.5, 64, 0.5);
            host.tick(105);
            assertEquals(BossSpawnerState.COOLDOWN, spawner.getState());
            assertTrue(spawner.findBoss().isEmpty());
            host.player.m_6021_(5200.5, 64, 2.5);
            host.player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(Items.RAGE_SEED.get()));
            host.useItemOn(pos, Direction.UP);
            // A seed used during the cooldown is refused and stays in hand, and the use after the
            // 200-tick wait spends this same seed.
            assertEquals(Items.RAGE_SEED.get(), host.player.m_21120_(InteractionHand.MAIN_HAND).m_41720_());

            host.tick(200);
            host.useItemOn(pos, Direction.UP);
            host.tick(105);
            assertEquals(BossSpawnerState.FIGHTING, spawner.getState());
            LivingEntity boss = spawner.findBoss().orElseThrow();
            // the only player drops below the arena: he goes home and the fight is lost, without loot
            host.player.m_6021_(host.player.m_20185_(), 150, host.player.m_20189_());
            host.tick(2);
            assertEquals(BossSpawnerState.COOLDOWN, spawner.getState());
            assertEquals(64, host.player.m_20186_(), 1e-6);
            assertTrue(boss.m_213877_());
            assertTrue(host.overworld.m_45976_(ItemEntity.class, new AABB(pos)).isEmpty());
        } finally {
            cleanUp(host, pos);
        }
    }

    @Test
    void aFightIsLostWhenItsLastPlayerDies() {
        GameHost host = Play.fresh();
        ageWorld(host);
        BlockPos pos = new BlockPos(5300, 64, 0);
        // With BOSS_SPAWNER_TIER set to 2, an ANCIENT_ARTIFACT starts the fight and THE_PHARAOH is
        // the boss.
        host.overworld.m_7731_(pos, Blocks.BOSS_SPAWNER.get().m_49966_().m_61124_(BossSpawnerBlock.BOSS_SPAWNER_TIER, 2), 3);
        BossSpawnerBlockEntity spawner = (BossSpawnerBlockEntity) host.overworld.m_7702_(pos);
        try {
            host.player.m_6021_(5300.5, 64, 2.5);
            host.player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(Items.ANCIENT_ARTIFACT.get()));
            host.useItemOn(pos, Direction.UP);
            host.tick(105);
            LivingEntity boss = spawner.findBoss().orElseThrow();
            assertSame(LivingEntityRegistry.THE_PHARAOH.get(), boss.m_6095_());
            // a new player does not outlive the Pharaoh's first blows; the boss goes with the lost fight
            for (int tick = 0; tick < 600 && !host.player.m_21224_(); tick++) host.tick(1);
            assertTrue(host.player.m_21224_());
            // One more tick lets the spawner act on the lost fight.
            host.tick(1);
            assertEquals(BossSpawnerState.COOLDOWN, spawner.getState());
            assertTrue(boss.m_213877_());
        } finally {
            cleanUp(host, pos);
        }
    }
}
