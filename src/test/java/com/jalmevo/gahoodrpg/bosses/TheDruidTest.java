/*
 * Checks that the Druid boss summoned in an arena uses both ranged attacks and later plants
 * Chomplants. A first tick loop polls four flags held in one shared array until each has been set
 * at least once. A second loop then waits for a Chomplant to appear, and Arena.cleanUp runs after
 * the test.
 */
package com.jalmevo.gahoodrpg.bosses;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.jalmevo.gahoodrpg.common.combat.effects.MobEffects;
import com.jalmevo.gahoodrpg.common.entities.living.Chomplant;
import com.jalmevo.gahoodrpg.common.entities.living.boss.druid.TheDruid;
import com.jalmevo.gahoodrpg.common.entities.projectile.PoisonShot;
import com.jalmevo.gahoodrpg.common.entities.projectile.RootingVine;
import com.jalmevo.gahoodrpg.common.registries.LivingEntityRegistry;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import standin.GameHost;

class TheDruidTest {

    @AfterEach
    void cleanUp() {
        Arena.cleanUp();
    }

    @Test
    void shootsPoisonAndRootingVinesAndPlantsChomplants() {
        GameHost host = Arena.at(7400, 7000);
        TheDruid boss = Arena.boss(LivingEntityRegistry.THE_DRUID.get(), 7400, 7000);
        // The flags sit in an array because the lambda may only capture effectively final locals.
        // Each |= keeps a flag set once any earlier tick saw it, so the four events need not
        // happen in the same tick.
        boolean[] seen = new boolean[4];
        assertTrue(Arena.tickUntil(() -> {
            seen[0] |= !Arena.spawned(PoisonShot.class).isEmpty();
            seen[1] |= !Arena.spawned(RootingVine.class).isEmpty();
            // a poison shot leaves Gah poison on the player, a vine roots them
            seen[2] |= host.player.m_21023_(MobEffects.GAH_POISON.get());
            seen[3] |= host.player.m_21023_(MobEffects.ROOTED.get());
            return seen[0] && seen[1] && seen[2] && seen[3];
        }, 1200));
        // it walks off to plant chomplants that attack on their own
        assertTrue(Arena.tickUntil(() -> !Arena.spawned(Chomplant.class).isEmpty(), 1200));
        // These two calls run only after both waits pass; if an assertion fails first, they are
        // skipped.
        host.player.m_21195_(MobEffects.GAH_POISON.get());
        host.player.m_21195_(MobEffects.ROOTED.get());
    }
}
