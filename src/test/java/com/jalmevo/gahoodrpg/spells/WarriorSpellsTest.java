/*
 * Plays the Warrior's spells through the same key presses and hits a player makes. Each test
 * checks what the cast leaves in the world (projectiles, marks, motion), the client's progress bar
 * and the cooldown. Where a test checks damage, it gives the expected amount as a worked formula.
 * Each test works in its own strip (x 2000 to 2050), and `cleanUp` after each one clears the
 * entities and resets the player. Damage is read with `lost`, so a zombie's health must start full
 * for the numbers to hold.
 */
package com.jalmevo.gahoodrpg.spells;

import static com.jalmevo.gahoodrpg.spells.MeleeCasting.*;
import static org.junit.jupiter.api.Assertions.*;

import com.jalmevo.gahoodrpg.client.GahoodRPGClient;
import com.jalmevo.gahoodrpg.common.capabilities.Capabilities;
import com.jalmevo.gahoodrpg.common.capabilities.role.WarriorRole;
import com.jalmevo.gahoodrpg.common.capabilities.spell.BladeCrashSpell;
import com.jalmevo.gahoodrpg.common.capabilities.spell.BladeDanceSpell;
import com.jalmevo.gahoodrpg.common.capabilities.spell.PowerSlashSpell;
import com.jalmevo.gahoodrpg.common.capabilities.spell.WarCrySpell;
import com.jalmevo.gahoodrpg.common.combat.GahCombat;
import com.jalmevo.gahoodrpg.common.combat.GahStats;
import com.jalmevo.gahoodrpg.common.entities.living.GahZombie;
import com.jalmevo.gahoodrpg.common.entities.projectile.PowerSlash;
import com.jalmevo.gahoodrpg.common.entities.projectile.WarriorSkull;
import com.jalmevo.gahoodrpg.common.entities.projectile.WarriorSword;
import com.jalmevo.gahoodrpg.common.items.weapons.GahWeapons;
import com.jalmevo.gahoodrpg.common.network.NetworkChannel;
import com.jalmevo.gahoodrpg.common.network.encoders.server.ServerSpellSync;
import com.jalmevo.gahoodrpg.common.registries.LivingEntityRegistry;

import java.util.UUID;
import net.minecraft.nbt.CompoundTag;

import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.ForgeMod;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import standin.GameHost;

class WarriorSpellsTest {

    @AfterEach
    void cleanUpArea() {
        cleanUp();
    }

    @Test
    void powerSlashChargesWhileHeldAndFiresOnRelease() {
        GameHost host = become("warrior", WarriorRole.ID, 2000, 0, PowerSlashSpell.ID);
        hold(new ItemStack(GahWeapons.BRONZE_SWORD_OF_THE_FIELDS));
        Zombie zombie = zombie(2000.5, 64, 6.5);
        press(0);
        assertEquals(GahoodRPGClient.ProgressBarType.POWER_SLASH, GahoodRPGClient.getInstance().getProgressBarType());
        // Releasing now gives a slash of size 44 / 60 ≈ 0.733.
        host.tick(44); // 44 of 60 charge ticks
        assertTrue(spawned(PowerSlash.class).isEmpty());
        release(0);
        assertEquals(GahoodRPGClient.ProgressBarType.NONE, GahoodRPGClient.getInstance().getProgressBarType());
        assertFalse(ready(host, PowerSlashSpell.ID));
        PowerSlash slash = spawned(PowerSlash.class).get(0);
        assertEquals(44f / 60f, slash.getSize(), 1e-4f);
        while (lost(zombie) == 0 && !slash.m_213877_()) host.tick(1);
        // the slash's own 2, plus the spell's strength (5 + 1 point, and 1.5 x the sword's) scaled by the
        // charge, halved by the damage rule
        float strength = 6 + 1.5f * GahStats.player(host.player).strength();
        // The sword must add strength, or the formula below would also pass with the sword's share
        // ignored.
        assertTrue(strength > 6);
        // With the size 0.733, the expected loss is 2 + strength × 0.733 / 2.
        assertEquals(2 + strength * slash.getSize() / 2, lost(zombie), 1e-3f);
    }

    @Test
    void powerSlashReleasesItselfWhenFullyCharged() {
        GameHost host = become("warrior", WarriorRole.ID, 2010, 0, PowerSlashSpell.ID);
        press(0);
        // After 60 ticks the charge is full but no slash exists yet; it appears on the 61st.
        host.tick(60); // the charge counts one a game tick
        assertTrue(spawned(PowerSlash.class).isEmpty());
        host.tick(1);
        assertEquals(1, spawned(PowerSlash.class).size());
        assertEquals(1f, spawned(PowerSlash.class).get(0).getSize());
        release(0); // the charge is spent: no second slash
        assertEquals(1, spawned(PowerSlash.class).size());
        assertEquals(GahoodRPGClient.ProgressBarType.NONE, GahoodRPGClient.getInstance().getProgressBarType());
    }

    @Test
    void warCryMarksWhatItSeesAndTheMarkedCannotHurtTheWarrior() {
        GameHost host = become("warrior", WarriorRole.ID, 2020, 0, WarCrySpell.ID);
        // Two frozen enraged zombies are placed in front of the player at z + 3.5 and behind it at
        // z − 3.5, so only the first is in the War Cry's view.
        GahZombie marked = LivingEntityRegistry.ENRAGED_ZOMBIE.get().m_20615_(host.overworld);
        marked.m_6034_(2020.5, 64, 3.5);
        marked.m_21557_(true);
        host.overworld.m_7967_(marked);
        GahZombie behind = LivingEntityRegistry.ENRAGED_ZOMBIE.get().m_20615_(host.overworld);
        behind.m_6034_(2020.5, 64, -3.5);
        behind.m_21557_(true);
        host.overworld.m_7967_(behind);
        cast(1);
        assertEquals(4, spawned(WarriorSkull.class).size()); // three shot skulls and one on the marked zombie
        // The mark is a tag built from "warCry" and this player's entity id, so it is tied to the
        // warrior who cried.
        assertTrue(marked.m_19880_().contains("warCry" + host.player.m_19879_()));
        assertFalse(behind.m_19880_().contains("warCry" + host.player.m_19879_()));
        assertFalse(ready(host, WarCrySpell.ID));

        float health = host.player.m_21223_();
        // Only the marked zombie's hit is cancelled; the unmarked one still lowers health, so the
        // guard depends on the mark and not on attacks in general.
        marked.m_7327_(host.player);
        assertEquals(health, host.player.m_21223_());
        behind.m_7327_(host.player);
        assertTrue(host.player.m_21223_() < health);

        host.tick(77); // the skull lets go and takes the mark with it
        assertFalse(marked.m_19880_().contains("warCry" + host.player.m_19879_()));
    }

    @Test
    void bladeDanceDashesWithThreeSwordsThatEachTargetFeelsOnce() {
        GameHost host = become("warrior", WarriorRole.ID, 2030, 0, BladeDanceSpell.ID);
        hold(new ItemStack(GahWeapons.BRONZE_SWORD_OF_THE_FIELDS));
        // The pitch is set on both the server and the client copy, because the dash is worked out
        // on the client and the swords are placed on the server.
        host.player.m_146926_(75f); // looking down: the swords close in, half a block from the middle one
        host.clientPlayer.m_146926_(75f);
        Zombie zombie = zombie(2030.5, 64, 1.4);
        cast(2);
        assertEquals(3, spawned(WarriorSword.class).size());
        assertTrue(spawned(WarriorSword.class).stream().allMatch(s -> s.getItem().orElseThrow() == GahWeapons.BRONZE_SWORD_OF_THE_FIELDS));
        assertFalse(ready(host, BladeDanceSpell.ID));
        host.tick(1);
        // The client dashes along its look with speed 1.12, and at pitch 75° the z part is 1.12 ×
        // cos 75° ≈ 0.290.
        assertEquals(1.12 * Math.cos(Math.toRadians(75)), host.clientPlayer.m_20184_().f_82481_, 1e-6); // the client dashes along its look
        host.tick(3);
        assertTrue(spawned(WarriorSword.class).isEmpty()); // the dash is over and its swords are gone
        var spell = (BladeDanceSpell) Capabilities.commonPlayer(host.player).getSpell(BladeDanceSpell.ID);
        // The spell's damage is worked out with the spell's own stats against this zombie, so the
        // expected total follows those stats instead of a fixed number.
        float spellDamage = new GahCombat(spell.getStats(host.player)).calculateDamage(zombie).total();
        // three swords strike for 2 each; the spell's damage lands with the first, the other two re-deal
        // no spell damage (0.5, the least a hit deals)
        assertEquals(2 + spellDamage + 2 * 2.5f, lost(zombie), 1e-3f);
    }

    @Test
    void bladeCrashLaunchesBlocksSpellsAndSlamsAroundOnLanding() {
        // Blade Crash is on key 3 and Power Slash on key 0. The near zombie stands about two
        // blocks off on x and z, and the far one eight blocks out on z, outside the slam.
        GameHost host = become("warrior", WarriorRole.ID, 2040, 0, BladeCrashSpell.ID, PowerSlashSpell.ID);
        Zombie near = zombie(2042.5, 64, 2.5);
        Zombie far = zombie(2040.5, 64, 8.5);
        cast(3);
        assertTrue(Capabilities.serverPlayer(host.player).isSpellBlocked());
        host.tick(1);
        assertEquals(2.5, host.clientPlayer.m_20184_().f_82480_, 0.11); // launched on the client
        cast(0); // spells are blocked in the air
        assertEquals(GahoodRPGClient.ProgressBarType.NONE, GahoodRPGClient.getInstance().getProgressBarType());
        host.tick(22); // back on the ground after a second: the client forces the crash, the server slams
        assertFalse(Capabilities.serverPlayer(host.player).isSpellBlocked());
        assertTrue(lost(near) > 0);
        // The near zombie lies on the +x side, so a push away from the landing point gives it
        // positive x and upward motion.
        assertTrue(near.m_20184_().f_82479_ > 0 && near.m_20184_().f_82480_ > 0); // knocked away
        assertEquals(0, lost(far));
        assertFalse(ready(host, BladeCrashSpell.ID));
        // a force the client sent before the slam's reply reached it arrives late: no second slam
        float slammed = lost(near);
        // A copy of the client's spell state, flagged as active and forcing a crash, imitates a
        // message sent before the slam's reply arrived.
        CompoundTag late = Capabilities.commonPlayer(host.clientPlayer).getSpell(BladeCrashSpell.ID).serializeNBT();
        late.m_128379_("active", true);
        late.m_128379_("forceCrash", true);
        NetworkChannel.sendToServer(new ServerSpellSync.Message(BladeCrashSpell.ID, late));
        host.tick(1);
        assertEquals(slammed, lost(near));
        // a sync that brings spell points and a spent cooldown changes neither on the server
        BladeCrashSpell held = (BladeCrashSpell) Capabilities.commonPlayer(host.player).getSpell(BladeCrashSpell.ID);
        int points = held.getSpellPoints();
        // A new spell carries 30 more points than the held one and a spent cooldown. Sending it as
        // a sync tests whether the server takes either value.
        BladeCrashSpell forged = new BladeCrashSpell();
        forged.setSpellPoints(points + 30);
        NetworkChannel.sendToServer(new ServerSpellSync.Message(BladeCrashSpell.ID, forged.serializeNBT()));
        host.tick(1);
        assertEquals(points, held.getSpellPoints());
        // Blade Crash is still cooling down from the first slam, so this cast must not set the
        // block again.
        cast(3);
        assertFalse(Capabilities.serverPlayer(host.player).isSpellBlocked());
    }

    @Test
    void swordBarrageAddsReachAndEveryThirdHitStrikesHarder() {
        GameHost host = become("warrior", WarriorRole.ID, 2050, 0);
        // Sword Barrage raises entity reach one block above its base value.
        assertEquals(host.player.m_21051_(ForgeMod.ENTITY_REACH.get()).m_22115_() + 1, host.player.m_21133_(ForgeMod.ENTITY_REACH.get()), 1e-6);
        hold(new ItemStack(GahWeapons.BRONZE_SWORD_OF_THE_FIELDS));
        Zombie zombie = zombie(2050.5, 64, 1.5);
        float[] hits = new float[3];
        for (int i = 0; i < 3; i++) {
            float before = zombie.m_21223_();
            // Each hit's damage is read as the health the zombie lost during that one attack.
            host.player.m_5706_(zombie);
            hits[i] = before - zombie.m_21223_();
        }
        float vanilla = (float) host.player.m_21133_(Attributes.f_22281_);
        assertEquals(hits[0], hits[1]);
        // Only the part above plain attack damage is scaled by 1.5. If the first hit took 4 with a
        // plain value of 2, the third must take 2 + 3 = 5.
        assertEquals(1.5f * (hits[0] - vanilla), hits[2] - vanilla, 1e-3f);
        // A first hit above plain damage keeps the 1.5 check from passing as 0 = 0.
        assertTrue(hits[0] > vanilla);
    }
}
