/*
 * Server-side changes to two mobs must appear on their client copies after a single tick. A
 * hellhound is teleported by EntityUtils and its client position compared, a chomplant is made to
 * chase so it turns and its rotation and state compared, and the hound is then ended and must
 * vanish from the client level.
 */
package com.jalmevo.gahoodrpg.mobs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.jalmevo.gahoodrpg.common.entities.living.Chomplant;
import com.jalmevo.gahoodrpg.common.entities.living.Hellhound;
import com.jalmevo.gahoodrpg.common.registries.LivingEntityRegistry;
import com.jalmevo.gahoodrpg.utils.EntityUtils;

import org.junit.jupiter.api.Test;

class MobSyncTest {

    @Test
    void serverMovesTurnsAndStatesReachTheClientCopy() {
        MobWorld w = new MobWorld();
        Hellhound hound = w.spawn(LivingEntityRegistry.HELLHOUND.get(), 6900.5, 64, 6000.5);
        Chomplant plant = w.spawn(LivingEntityRegistry.CHOMPLANT.get(), 6920.5, 64, 6000.5);
        w.placePlayer(6910.5, 64, 6000.5, -90);
        try {
            // Two ticks first, so both mobs exist on the client before anything is changed.
            w.tickUntil(2, () -> false);
            // a teleport behind the player's look: the client copy follows
            EntityUtils.teleportToTarget(hound, w.host.player, 3, false);
            var teleported = hound.m_20182_();
            assertEquals(6913.5, teleported.f_82479_, 1e-6);
            w.tickUntil(1, () -> false);
            // One tick after the teleport the client copy must be at exactly the same position
            // vector, with no tolerance.
            assertEquals(teleported, w.onClient(hound).m_20182_());
            // the chomplant turns with vanilla rotation off: its rotation travels in its synced data
            w.placePlayer(6921.5, 64, 6003.5, 0);
            assertTrue(w.tickUntil(80, () -> plant.getEntityState() == Chomplant.ChomplantState.CHASE));
            w.tickUntil(1, () -> false);
            // A rotation other than 0 shows the plant really turned, so the equality that follows
            // is not two untouched zeros.
            assertNotEquals(0f, plant.m_146908_());
            assertEquals(plant.m_146908_(), w.onClient(plant).m_146908_());
            assertEquals(plant.getEntityState(), w.onClient(plant).getEntityState());
            hound.m_146870_();
            w.tickUntil(1, () -> false);
            // Looked up by the server entity's id, since the client copy is a separate object.
            assertNull(w.host.clientLevel.m_6815_(hound.m_19879_()), "gone on the client too");
        } finally {
            w.cleanup(hound, plant);
        }
    }
}
