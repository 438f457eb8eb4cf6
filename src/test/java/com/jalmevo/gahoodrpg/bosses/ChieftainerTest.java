/*
 * Tests the Chieftainer world boss in the shared arena. Each test builds its floor at x 7500 with
 * its own z, and Arena.cleanUp removes what was spawned after each one. The first test ticks until
 * every attack state and every kind of summon or projectile has appeared. The second shoots a fang
 * by hand and checks its client-side particles stay close to it. The third checks that the boss
 * stays while the player keeps near it and leaves once the player is kept far away.
 */
package com.jalmevo.gahoodrpg.bosses;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.jalmevo.gahoodrpg.common.entities.living.boss.Chieftainer;
import com.jalmevo.gahoodrpg.common.entities.living.boss.Chieftainer.State;
import com.jalmevo.gahoodrpg.common.entities.projectile.ChieftainerFang;
import com.jalmevo.gahoodrpg.common.entities.projectile.GahLightningBolt;
import com.jalmevo.gahoodrpg.common.registries.LivingEntityRegistry;

import java.util.EnumSet;
import java.util.List;
import java.util.Set;

import net.minecraft.client.multiplayer.ClientLevel.AddedParticle;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.monster.Vex;
import net.minecraft.world.entity.raid.Raider;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import standin.GameHost;

class ChieftainerTest {

    @AfterEach
    void cleanUp() {
        Arena.cleanUp();
    }

    @Test
    void strikesWhirlsShootsFangsTeleportsAndSummonsVexesAndARaider() {
        GameHost host = Arena.at(7500, 7000);
        Chieftainer boss = LivingEntityRegistry.CHIEFTAINER.get().m_262496_(host.overworld, new BlockPos(7500, 64, 7000), MobSpawnType.MOB_SUMMONED);
        Set<State> states = EnumSet.noneOf(State.class);
        // Each flag is OR-ed in every tick and states only grows, so a summon or state that has
        // already ended still counts; the whole set need never be present at once. States are
        // printed if the 2400-tick limit runs out.
        boolean[] seen = new boolean[4];
        assertTrue(Arena.tickUntil(() -> {
            states.add(boss.getEntityState());
            seen[0] |= !Arena.spawned(Vex.class).isEmpty();
            seen[1] |= !Arena.spawned(ChieftainerFang.class).isEmpty();
            seen[2] |= !Arena.spawned(GahLightningBolt.class).isEmpty();
            seen[3] |= !Arena.spawned(Raider.class).isEmpty(); // a pillager, evoker, vindicator or witch
            return seen[0] && seen[1] && seen[2] && seen[3]
                && states.containsAll(EnumSet.of(State.STRIKE_DOWN, State.WHIRL, State.SHOOT, State.TELEPORT));
        }, 2400), states.toString());
        // it found the player by itself, as a world boss does
        assertEquals(1, boss.getPlayerCount());
    }

    @Test
    void aFangLeavesItsParticlesJustBehindIt() {
        GameHost host = Arena.at(7500, 7200);
        // fangs another test's boss shot past its player fly on (and fall) far outside the arena
        host.overworld.m_6443_(ChieftainerFang.class, new AABB(-3e7, -1e9, -3e7, 3e7, 1e9, 3e7), e -> true).forEach(Entity::m_146870_);
        host.player.m_7678_(7504.5, 64, 7200.5, 90f, 0f); // facing -x
        ChieftainerFang fang = new ChieftainerFang(host.player);
        fang.shootFromEntity(host.player, 2f, 0f);
        host.overworld.m_7967_(fang);
        List<AddedParticle> added = host.clientLevel.addedParticles();
        int seen = 0;
        // Over seven ticks, only the particles added during the current tick are checked, from the
        // list size recorded just before it. At least four particles of the matched type must
        // appear in all.
        for (int tick = 0; tick < 7; tick++) {
            int from = added.size();
            host.tick(1);
            // each lies by the fang as the client shows it
            for (AddedParticle p : added.subList(from, added.size())) {
                if (p.options() != ParticleTypes.f_123815_) continue;
                seen++;
                Vec3 at = new Vec3(p.x(), p.y(), p.z());
                // The fang is looked up on the client by its id, so each particle is compared with
                // where the client shows the fang, within 5 blocks.
                assertTrue(host.clientLevel.m_6815_(fang.m_19879_()).m_20182_().m_82554_(at) < 5, p.toString());
            }
        }
        assertTrue(seen >= 4);
    }

    @Test
    void despawnsAfterItsFirstMinuteOnlyWithNoPlayerNear() {
        GameHost host = Arena.at(7500, 7100);
        Chieftainer boss = LivingEntityRegistry.CHIEFTAINER.get().m_262496_(host.overworld, new BlockPos(7500, 64, 7100), MobSpawnType.MOB_SUMMONED);
        // with the player by it (following its random teleports), it stays
        assertFalse(Arena.tickUntil(() -> {
            host.player.m_7678_(boss.m_20185_() + 2, boss.m_20186_(), boss.m_20189_(), 0f, 0f);
            return boss.m_213877_();
        }, 1600));
        // with the player gone 400 blocks away (and kept there, whatever its teleports do), it leaves
        assertTrue(Arena.tickUntil(() -> {
            host.player.m_7678_(boss.m_20185_() + 400, 64, boss.m_20189_(), 0f, 0f);
            return boss.m_213877_();
        }, 1200));
    }
}
