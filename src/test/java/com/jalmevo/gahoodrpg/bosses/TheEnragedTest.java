/*
 * Drives TheEnraged boss through its phases. The solo test spawns it with Arena.boss and waits for
 * MELEE_ATTACK. It then lands five hits of a tenth of max health and checks that the boss refuses
 * damage while its two adds live. The two-player test spawns the boss directly, registers both
 * players and rescales health before the fight. Both tests read the phase through getEntityState
 * only after ticking the host, so every check depends on the tick between a hit and its assertion.
 */
package com.jalmevo.gahoodrpg.bosses;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.jalmevo.gahoodrpg.common.entities.living.boss.TheEnraged;
import com.jalmevo.gahoodrpg.common.registries.LivingEntityRegistry;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import standin.GameHost;

class TheEnragedTest {

    @AfterEach
    void cleanUp() {
        Arena.cleanUp();
    }

    @Test
    void meleePhaseEndsAfterFiveHitsThenAddsGuardItAtThreeQuarters() {
        GameHost host = Arena.at(7030, 7000);
        TheEnraged boss = Arena.boss(LivingEntityRegistry.THE_ENRAGED.get(), 7030, 7000);
        // Read once before any damage, so every hit size and the 75 % check below use the same
        // value.
        float max = boss.m_21233_();

        // after its 2 s wait the boss picks the player and closes in until it lands a hit
        assertTrue(Arena.tickUntil(() -> boss.getEntityState() == TheEnraged.Phase.MELEE_ATTACK, 60));
        assertEquals(host.player, boss.m_5448_());
        assertTrue(Arena.tickUntil(() -> host.player.m_21223_() < host.player.m_21233_(), 200));

        // five of the player's hits (re-dealt as Gah damage) end the melee phase
        for (int hit = 0; hit < 5; hit++) {
            assertEquals(TheEnraged.Phase.MELEE_ATTACK, boss.getEntityState());
            // Each hit is max * 0.1, so five unreduced hits remove 50 %; the check below only
            // needs health at or under 75 %, which leaves room for reduced damage.
            boss.m_6469_(host.overworld.m_269111_().m_269075_(host.player), max * 0.1f);
            // One tick after each hit lets the boss update its phase before the next loop pass
            // asserts it.
            host.tick(1);
        }
        assertTrue(boss.m_21223_() <= max * 0.75f);

        // under 75 % the boss calls two adds (solo fight) on the player and can't be hurt while they live
        assertTrue(Arena.tickUntil(() -> boss.getEntityState() == TheEnraged.Phase.SPAWN_FRIENDLIES, 5));
        var adds = boss.getFriendlies(host.overworld);
        assertEquals(2, adds.size());
        adds.forEach(add -> assertEquals(host.player, add.m_5448_()));
        float health = boss.m_21223_();
        // The false return and the unchanged health together show the damage was refused while the
        // adds live.
        assertFalse(boss.m_6469_(host.overworld.m_269111_().m_269075_(host.player), 10f));
        assertEquals(health, boss.m_21223_());

        adds.forEach(LivingEntity::m_6074_);
        // Phase and add count are read only after two ticks have run since the adds were removed.
        host.tick(2);
        assertEquals(TheEnraged.Phase.NONE, boss.getEntityState());
        assertEquals(0, boss.getFriendliesCount());
        assertTrue(boss.m_6469_(host.overworld.m_269111_().m_269075_(host.player), 10f));
        assertTrue(boss.m_21223_() < health);
    }

    @Test
    void inAFightOfTwoOnlyTheOtherFightersHitsEndTheMeleePhase() {
        GameHost host = Arena.at(7030, 7100);
        ServerPlayer second = Arena.otherPlayer("Second", 7038.5, 7100.5);
        // Spawned directly so that both players can be added before scaleHealthToPlayers is
        // called.
        TheEnraged boss = LivingEntityRegistry.THE_ENRAGED.get().m_262496_(host.overworld, new BlockPos(7030, 64, 7100), MobSpawnType.MOB_SUMMONED);
        boss.addPlayer(host.player);
        boss.addPlayer(second);
        boss.scaleHealthToPlayers();
        assertTrue(Arena.tickUntil(() -> boss.getEntityState() == TheEnraged.Phase.MELEE_ATTACK, 60));
        // The boss picks its own target, so the test reads which player that is and uses the other
        // one as the attacker whose hits count.
        ServerPlayer target = (ServerPlayer) boss.m_5448_();
        ServerPlayer other = target == host.player ? second : host.player;
        // the hunted player's own hits don't count
        for (int hit = 0; hit < 6; hit++) {
            boss.m_6469_(host.overworld.m_269111_().m_269075_(target), 4f);
            // A condition that never holds turns tickUntil into a plain one-tick wait; its result
            // is ignored.
            Arena.tickUntil(() -> false, 1);
            second.m_21153_(second.m_21233_());
        }
        assertEquals(TheEnraged.Phase.MELEE_ATTACK, boss.getEntityState());
        assertEquals(target, boss.m_5448_());
        // five from the other fighter do
        for (int hit = 0; hit < 5; hit++) {
            assertEquals(TheEnraged.Phase.MELEE_ATTACK, boss.getEntityState());
            boss.m_6469_(host.overworld.m_269111_().m_269075_(other), 4f);
            Arena.tickUntil(() -> false, 1);
            second.m_21153_(second.m_21233_());
        }
        assertEquals(TheEnraged.Phase.NONE, boss.getEntityState());
    }
}
