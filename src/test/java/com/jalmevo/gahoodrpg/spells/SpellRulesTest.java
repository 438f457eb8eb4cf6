/*
 * Checks the rules that stop a spell before it acts: no points in it, a spell outside the current
 * role, a cooldown still running, and the spell block that Blade Crash sets. Each test places its
 * player at its own x (2200, 2210, 2220). Keeping the areas apart stops the entity counts from
 * `spawned` taking in another test's skulls or shields. Creative mode is switched off in
 * `cleanUpArea` as well as inside the test, because JUnit runs `@AfterEach` even after a failed
 * assertion.
 */
package com.jalmevo.gahoodrpg.spells;

import static com.jalmevo.gahoodrpg.spells.MeleeCasting.*;
import static org.junit.jupiter.api.Assertions.*;

import com.jalmevo.gahoodrpg.TestHost;
import com.jalmevo.gahoodrpg.client.GahoodRPGClient;
import com.jalmevo.gahoodrpg.common.capabilities.Capabilities;
import com.jalmevo.gahoodrpg.common.capabilities.role.GuardianRole;
import com.jalmevo.gahoodrpg.common.capabilities.role.WarriorRole;
import com.jalmevo.gahoodrpg.common.capabilities.spell.BladeCrashSpell;
import com.jalmevo.gahoodrpg.common.capabilities.spell.BladeDanceSpell;
import com.jalmevo.gahoodrpg.common.capabilities.spell.PowerSlashSpell;
import com.jalmevo.gahoodrpg.common.capabilities.spell.ShieldThrowSpell;
import com.jalmevo.gahoodrpg.common.capabilities.spell.WarCrySpell;
import com.jalmevo.gahoodrpg.common.entities.projectile.GuardianShield;
import com.jalmevo.gahoodrpg.common.entities.projectile.PowerSlash;
import com.jalmevo.gahoodrpg.common.entities.projectile.WarriorSkull;
import com.jalmevo.gahoodrpg.common.entities.projectile.WarriorSword;
import com.jalmevo.gahoodrpg.common.items.weapons.GahWeapons;
import com.jalmevo.gahoodrpg.common.network.NetworkChannel;
import com.jalmevo.gahoodrpg.common.network.encoders.server.ServerChangeRole;
import com.jalmevo.gahoodrpg.common.network.encoders.server.ServerIncrementSpellPoint;
import com.jalmevo.gahoodrpg.common.network.encoders.server.ServerPressSpell;

import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import standin.GameHost;

class SpellRulesTest {

    @AfterEach
    void cleanUpArea() {
        TestHost.get().player.setCreative(false);
        cleanUp();
    }

    @Test
    void aSpellWithoutPointsOrOutsideTheRoleDoesNothing() {
        GameHost host = become("guardian", GuardianRole.ID, 2200, 0, ShieldThrowSpell.ID);
        // The command gives the player enough Warrior experience to change role. The only Warrior
        // point goes into War Cry, so Power Slash, on key 0, has none.
        host.run("/gahoodrpg experience role warrior 5000 Player");
        NetworkChannel.sendToServer(new ServerChangeRole.Message(WarriorRole.ID));
        NetworkChannel.sendToServer(new ServerIncrementSpellPoint.Message(WarCrySpell.ID));
        // the key of a spell with no points: nothing on the client, nothing sent
        press(0);
        host.tick(40);
        release(0);
        // The progress bar staying NONE after a second of holding shows the client never began a
        // Power Slash charge.
        assertEquals(GahoodRPGClient.ProgressBarType.NONE, GahoodRPGClient.getInstance().getProgressBarType());
        assertTrue(spawned(PowerSlash.class).isEmpty());
        // a client that sends the press anyway: the server checks the points too
        NetworkChannel.sendToServer(new ServerPressSpell.Message(PowerSlashSpell.ID));
        assertEquals(GahoodRPGClient.ProgressBarType.NONE, GahoodRPGClient.getInstance().getProgressBarType());
        // a Guardian spell with its point still spent is not the Warrior's to cast
        hold(new ItemStack(GahWeapons.IRON_SHIELD));
        // The Shield Throw point spent as Guardian is still on the spell, so only the role check
        // can stop this cast.
        NetworkChannel.sendToServer(new ServerPressSpell.Message(ShieldThrowSpell.ID));
        assertTrue(spawned(GuardianShield.class).isEmpty());
        // The shield is still in the main hand, so it was not thrown.
        assertFalse(host.player.m_21120_(net.minecraft.world.InteractionHand.MAIN_HAND).m_41619_());
    }

    @Test
    void aSpellOnCooldownDoesNothingUntilItIsReady() {
        // War Cry is given three points, which shortens its cooldown as traced below.
        GameHost host = become("warrior", WarriorRole.ID, 2210, 0, WarCrySpell.ID, WarCrySpell.ID, WarCrySpell.ID);
        cast(1);
        assertEquals(3, spawned(WarriorSkull.class).size());
        host.tick(25); // the shot skulls are gone after a second
        assertTrue(spawned(WarriorSkull.class).isEmpty());
        cast(1);
        assertTrue(spawned(WarriorSkull.class).isEmpty());
        // The 25 ticks above plus these 419 make 444 ticks since the first cast, leaving exactly
        // one tick of the 445-tick cooldown.
        host.tick(445 - 25 - 1); // 23 s less a quarter second for each of the three points
        cast(1);
        assertTrue(spawned(WarriorSkull.class).isEmpty());
        host.tick(1);
        assertTrue(ready(host, WarCrySpell.ID));
        cast(1);
        assertEquals(3, spawned(WarriorSkull.class).size());
    }

    @Test
    void aSpellBlockedWarriorCastsNothingUntilTheCrash() {
        // Blade Crash sits on key 3, War Cry on key 1 and Blade Dance on key 2, so each cast below
        // tries a different spell.
        GameHost host = become("warrior", WarriorRole.ID, 2220, 0, BladeCrashSpell.ID, WarCrySpell.ID, BladeDanceSpell.ID);
        host.player.setCreative(true);
        cast(3); // not in creative
        assertFalse(Capabilities.serverPlayer(host.player).isSpellBlocked());
        host.player.setCreative(false);
        cast(3);
        assertTrue(Capabilities.serverPlayer(host.player).isSpellBlocked());
        cast(1);
        cast(2);
        assertTrue(spawned(WarriorSkull.class).isEmpty());
        assertTrue(spawned(WarriorSword.class).isEmpty());
        // 23 ticks is the same time the Blade Crash test waits (1 + 22) for the landing that lifts
        // the block.
        host.tick(23);
        assertFalse(Capabilities.serverPlayer(host.player).isSpellBlocked());
        cast(1);
        assertEquals(3, spawned(WarriorSkull.class).size());
    }
}
