package com.jalmevo.gahoodrpg.bosses;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.jalmevo.gahoodrpg.common.entities.living.GahCreeper;
import com.jalmevo.gahoodrpg.common.entities.living.Scorpion;
import com.jalmevo.gahoodrpg.common.entities.living.Sphinx;
import com.jalmevo.gahoodrpg.common.entities.living.boss.ThePharaoh;
import com.jalmevo.gahoodrpg.common.entities.living.boss.ThePharaoh.Phase;
import com.jalmevo.gahoodrpg.common.entities.projectile.GahLightningBolt;
import com.jalmevo.gahoodrpg.common.registries.LivingEntityRegistry;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import standin.GameHost;

class ThePharaohTest {

    @AfterEach
    void cleanUp() {
        Arena.cleanUp();
    }

    @Test
    void leapsOntoThePlayerCallsDesertAddsAndStrikesDownAfterLosingAThird() {
        GameHost host = Arena.at(7300, 7000);
        ThePharaoh boss = Arena.boss(LivingEntityRegistry.THE_PHARAOH.get(), 7300, 7000);
        float full = host.player.m_21233_();

        // the leap rises, flies at the player and lands on them
        assertTrue(Arena.tickUntil(() -> boss.getEntityState() == Phase.LEAP_START, 300));
        assertTrue(Arena.tickUntil(() -> boss.getEntityState() == Phase.LEAP_END && host.player.m_21223_() < full, 100));

        // adds from the desert table come up by the player: two per fighter at most
        assertTrue(Arena.tickUntil(() -> boss.getFriendliesCount() == 2, 2000));
        boss.getFriendlies(host.overworld).forEach(add -> assertTrue(
            add instanceof GahCreeper || add instanceof Scorpion || add instanceof Sphinx, add.toString()));
        Arena.tickUntil(() -> false, 200);
        assertEquals(2, boss.getFriendliesCount());

        // a third of its health gone: the 15 s strike-down channel ends with a bolt on each fighter
        while (boss.m_21223_() > boss.m_21233_() * 2 / 3) {
            boss.m_6469_(host.overworld.m_269111_().m_269075_(host.player), boss.m_21233_() / 10);
        }
        assertTrue(Arena.tickUntil(() -> boss.getEntityState() == Phase.STRIKE_DOWN, 2400));
        assertTrue(Arena.spawned(GahLightningBolt.class).isEmpty());
        assertTrue(Arena.tickUntil(() -> boss.getEntityState() == Phase.STRIKE_DOWN_END, 310));
        assertEquals(1, Arena.spawned(GahLightningBolt.class).size());
    }

    @Test
    void strikeDownChannelBreaksOnHeavyDamageWithoutBolts() {
        GameHost host = Arena.at(7300, 7100);
        ThePharaoh boss = Arena.boss(LivingEntityRegistry.THE_PHARAOH.get(), 7300, 7100);
        while (boss.m_21223_() > boss.m_21233_() * 2 / 3) {
            boss.m_6469_(host.overworld.m_269111_().m_269075_(host.player), boss.m_21233_() / 10);
        }
        assertTrue(Arena.tickUntil(() -> boss.getEntityState() == Phase.STRIKE_DOWN, 2400));
        // more than 1/25 of its max health lost in the channel interrupts it
        float before = boss.m_21223_();
        while (before - boss.m_21223_() <= boss.m_21233_() / 25) {
            boss.m_6469_(host.overworld.m_269111_().m_269075_(host.player), boss.m_21233_() / 50);
        }
        host.tick(1);
        assertEquals(Phase.STRIKE_DOWN_END, boss.getEntityState());
        assertTrue(Arena.tickUntil(() -> boss.getEntityState() != Phase.STRIKE_DOWN_END, 40));
        assertTrue(Arena.spawned(GahLightningBolt.class).isEmpty());
        // the next threshold is a further third down: at this health no new channel starts
        Arena.tickUntil(() -> false, 200);
        assertTrue(boss.getEntityState() != Phase.STRIKE_DOWN_START && boss.getEntityState() != Phase.STRIKE_DOWN);
    }
}
