/*
 * Checks two world events that summon bosses. The first test kills elder guardians one at a time
 * and reads the chat messages received for each kill. It stops at the kill that shows the spawn
 * key, where exactly one Sentinel must stand at a fixed spot; earlier kills must show only the
 * watch key. The second test starts a raid, adds two pillagers and kills them. It expects one
 * Chieftainer at the raid's centre that is still the only one 100 ticks later.
 */
package com.jalmevo.gahoodrpg.bosses;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.jalmevo.gahoodrpg.common.entities.living.boss.Chieftainer;
import com.jalmevo.gahoodrpg.common.entities.living.boss.Sentinel;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.monster.ElderGuardian;
import net.minecraft.world.entity.monster.Pillager;
import net.minecraft.world.entity.raid.Raid;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import standin.GameHost;

class WorldBossSummonTest {

    @AfterEach
    void cleanUp() {
        Arena.cleanUp();
    }

    @Test
    void everyThirdElderGuardianThePlayerKillsSummonsTheSentinel() {
        GameHost host = Arena.at(7800, 7000);
        String watch = "message.gahoodrpg.boss.sentinel.watch";
        String spawn = "message.gahoodrpg.boss.sentinel.spawn";
        // the count is world-wide: kill guardians on the floor until the third of a set
        for (int kill = 1; kill <= 3; kill++) {
            // Cleared before each kill, so shown holds that kill's messages alone, and the watch
            // check demands exactly one.
            host.player.getReceivedMessages().clear();
            ElderGuardian guardian = EntityType.f_20563_.m_262496_(host.overworld, new BlockPos(7806, 64, 7000), MobSpawnType.MOB_SUMMONED);
            while (guardian.m_6084_()) {
                guardian.m_6469_(host.overworld.m_269111_().m_269075_(host.player), 50f);
            }
            List<String> shown = host.player.getReceivedMessages().stream().map(Component::getString).toList();
            List<Sentinel> sentinels = Arena.spawned(Sentinel.class);
            if (shown.contains(spawn)) {
                // it rises above where the guardian died, at the first spot with a clear 7x7x7 box
                assertEquals(1, sentinels.size());
                // The guardian was placed at y 64 and the Sentinel is expected at 67, three blocks
                // higher, at the same x and z.
                assertEquals(new BlockPos(7806, 67, 7000), sentinels.get(0).m_20183_());
                return;
            }
            assertEquals(List.of(watch), shown);
            assertTrue(sentinels.isEmpty());
        }
        // Reached only when none of the three kills showed the spawn key.
        throw new AssertionError("three elder guardian kills summoned no Sentinel");
    }

    @Test
    void aRaidWonNearThePlayerSummonsTheChieftainerOnceAtItsCentre() {
        GameHost host = Arena.at(7900, 7000);
        // the player with Bad Omen starts a raid where they stand; its pillagers join it
        Raid raid = host.overworld.m_8905_().m_37963_(host.player);
        // Two pillagers at x 7897 and 7903, three blocks either side of the player's x, six blocks
        // along z.
        List<Pillager> pillagers = List.of(7897, 7903).stream()
            .map(x -> EntityType.f_20513_.m_262496_(host.overworld, new BlockPos(x, 64, 7006), MobSpawnType.EVENT))
            .map(Pillager.class::cast).toList();
        pillagers.forEach(p -> raid.m_37713_(1, p, p.m_20183_(), false));
        // A 40-tick wait before any kill; the empty check then shows that starting the raid alone
        // summons nothing.
        Arena.tickUntil(() -> false, 40);
        assertTrue(Arena.spawned(Chieftainer.class).isEmpty());

        // the player kills the raiders: the raid is won and the Chieftainer comes to its centre
        pillagers.forEach(p -> p.m_6469_(host.overworld.m_269111_().m_269075_(host.player), 1000f));
        assertTrue(Arena.tickUntil(() -> !Arena.spawned(Chieftainer.class).isEmpty(), 40));
        assertTrue(raid.m_37767_());
        assertEquals(raid.m_37780_(), Arena.spawned(Chieftainer.class).get(0).m_20183_());
        // After 100 more ticks there is still exactly one Chieftainer, so the won raid does not
        // summon again.
        Arena.tickUntil(() -> false, 100);
        assertEquals(1, Arena.spawned(Chieftainer.class).size());
    }
}
