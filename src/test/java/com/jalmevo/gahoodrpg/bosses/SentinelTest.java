/*
 * Tests the Sentinel boss's beam attacks. The first test waits for a ring of beams, then a beam
 * aimed at the player, then two guardians, and checks the beam's spark particles on the client
 * fall near the boss. The second checks that a hit of the blocked damage kind is refused and
 * reflected, and that three accepted hits during the beam's preparation cancel it. All waits go
 * through Arena.tickUntil, which heals the player after every tick. Each test uses its own z in
 * the arena, and Arena.cleanUp removes all spawned entities afterwards.
 */
package com.jalmevo.gahoodrpg.bosses;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.jalmevo.gahoodrpg.common.combat.GahDamage;
import com.jalmevo.gahoodrpg.common.combat.GahDamageSource;
import com.jalmevo.gahoodrpg.common.entities.living.boss.Sentinel;
import com.jalmevo.gahoodrpg.common.entities.living.boss.Sentinel.State;
import com.jalmevo.gahoodrpg.common.entities.projectile.SentinelBeam;
import com.jalmevo.gahoodrpg.common.registries.LivingEntityRegistry;

import java.util.List;

import net.minecraft.client.multiplayer.ClientLevel.AddedParticle;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.monster.Guardian;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import standin.GameHost;

class SentinelTest {

    @AfterEach
    void cleanUp() {
        Arena.cleanUp();
    }

    @Test
    void beamsAroundTargetsThePlayerShootsABeamAndCallsGuardians() {
        GameHost host = Arena.at(7600, 7000);
        Sentinel boss = LivingEntityRegistry.SENTINEL.get().m_262496_(host.overworld, new BlockPos(7600, 64, 7000), MobSpawnType.MOB_SUMMONED);
        // rings of beams around it, then the chosen player under a beam of its own
        assertTrue(Arena.tickUntil(() -> boss.getEntityState() == State.BEAM_AROUND && !Arena.spawned(SentinelBeam.class).isEmpty(), 400));
        assertTrue(Arena.tickUntil(() -> boss.getEntityState() == State.BEAM_SHOOT, 600));
        // The player is the only fighter, so the beam must target them.
        assertEquals(host.player, boss.getPlayerTarget().orElseThrow());
        // Recording the particle count here means only particles added from the shot onward are
        // checked below.
        int from = host.clientLevel.addedParticles().size();
        // tickUntil heals the player after each check, so the damage must be seen inside the
        // condition, in the same tick, while the boss is still in BEAM_SHOOT.
        assertTrue(Arena.tickUntil(() -> host.player.m_21223_() < host.player.m_21233_() && boss.getEntityState() == State.BEAM_SHOOT, 200));
        // two guardians per player, kept as its friendlies
        assertTrue(Arena.tickUntil(() -> Arena.spawned(Guardian.class).size() == 2, 600));
        assertEquals(2, boss.getFriendliesCount());
        // the beam's sparks show at the beam, not dozens of blocks below or aside
        List<AddedParticle> sparks = host.clientLevel.addedParticles().subList(from, host.clientLevel.addedParticles().size())
            .stream().filter(p -> p.options() == ParticleTypes.f_175827_).toList();
        assertFalse(sparks.isEmpty());
        // Every spark must be above y 50 and within 20 blocks of the boss's spawn point in both x
        // and z.
        assertTrue(sparks.stream().allMatch(p -> p.y() > 50 && Math.abs(p.x() - 7600) < 20 && Math.abs(p.z() - 7000) < 20), sparks.toString());
    }

    @Test
    void blockedHitsAreReflectedAndAcceptedHitsCancelTheBeam() {
        GameHost host = Arena.at(7600, 7100);
        Sentinel boss = LivingEntityRegistry.SENTINEL.get().m_262496_(host.overworld, new BlockPos(7600, 64, 7100), MobSpawnType.MOB_SUMMONED);
        assertTrue(Arena.tickUntil(() -> boss.getEntityState() == State.BEAM_SHOOT, 800));
        // extended it shrugs off power damage, retracted magic damage, and hits the attacker back
        boolean retracted = boss.getAnimationState().name().endsWith("RETRACTED");
        GahDamage blocked = retracted ? new GahDamage(0f, 10f) : new GahDamage(10f, 0f);
        GahDamage accepted = retracted ? new GahDamage(10f, 0f) : new GahDamage(0f, 10f);
        float health = boss.m_21223_();
        // The blocked hit returns false, leaves the boss's health unchanged and hurts the player
        // in return. The player is then healed so the later hits start from full health.
        assertFalse(boss.m_6469_(GahDamageSource.direct(host.player, host.player, blocked), blocked.total()));
        assertEquals(health, boss.m_21223_());
        assertTrue(host.player.m_21223_() < host.player.m_21233_());
        host.player.m_21153_(host.player.m_21233_());
        // three accepted hits (one player) during the preparation cancel the beam before it fires
        for (int i = 0; i < 3; i++) {
            assertTrue(boss.m_6469_(GahDamageSource.direct(host.player, host.player, accepted), accepted.total()));
        }
        assertTrue(boss.m_21223_() < health);
        // One tick later the boss must have left BEAM_SHOOT, and no beam may stand above y 64.5
        // within 2 blocks of the boss's centre, meaning none was fired.
        host.tick(1);
        assertTrue(boss.getEntityState() != State.BEAM_SHOOT);
        assertTrue(Arena.spawned(SentinelBeam.class).stream().noneMatch(b -> b.m_20186_() > 64.5 && Math.abs(b.m_20185_() - 7600.5) < 2));
    }
}
