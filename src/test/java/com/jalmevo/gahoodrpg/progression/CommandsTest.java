/*
 * Drives the /gahoodrpg command tree through GameHost.run, or GameHost.command with a permission
 * level, and checks the feedback lines each call returns. It then reads role experience, spell
 * points and swap choices back from both the server player and the client player, which shows each
 * change reached both sides. Each test builds its world with Progression.fresh and sets up state
 * with commands and client-to-server messages. Progression.cleanUp runs after every test.
 */
package com.jalmevo.gahoodrpg.progression;

import static com.jalmevo.gahoodrpg.progression.Progression.role;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.jalmevo.gahoodrpg.common.capabilities.Capabilities;
import com.jalmevo.gahoodrpg.common.capabilities.role.GahRoles;
import com.jalmevo.gahoodrpg.common.capabilities.role.GuardianRole;
import com.jalmevo.gahoodrpg.common.capabilities.role.MageRole;
import com.jalmevo.gahoodrpg.common.capabilities.role.RangerRole;
import com.jalmevo.gahoodrpg.common.capabilities.role.WarriorRole;
import com.jalmevo.gahoodrpg.common.capabilities.spell.FireballSpell;
import com.jalmevo.gahoodrpg.common.capabilities.spell.ILevelingGahSpell;
import com.jalmevo.gahoodrpg.common.network.NetworkChannel;
import com.jalmevo.gahoodrpg.common.network.encoders.server.ServerChangeRole;
import com.jalmevo.gahoodrpg.common.network.encoders.server.ServerIncrementSpellPoint;

import java.util.List;

import net.minecraft.world.entity.player.Player;

import org.apache.commons.lang3.tuple.Pair;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import standin.GameHost;

/** The /gahoodrpg commands, their feedback, errors and permission level. */
class CommandsTest {

    /**
     * JUnit runs this after each test, including one that failed.
     */
    @AfterEach
    void cleanUp() {
        Progression.cleanUp();
    }

    @Test
    void resetAllWipesRolesSpellsAndSwapItemsOnBothSides() {
        GameHost host = Progression.fresh(1000, 0);
        host.run("/gahoodrpg experience role mage 500 Player");
        // Mage is chosen before the spell point is sent, because MasteryBookTest shows the server
        // refuses a point for a spell outside the current role.
        NetworkChannel.sendToServer(new ServerChangeRole.Message(MageRole.ID));
        NetworkChannel.sendToServer(new ServerIncrementSpellPoint.Message(FireballSpell.ID));
        // Swap item 7 is set on the server player only, yet the loop below expects -1 on both
        // players after the reset.
        Capabilities.commonPlayer(host.player).setMainHandSwapItemId(7);
        // Reading the point on the client player proves the increment arrived before the reset, so
        // a 0 afterwards means the reset cleared it rather than that it never got there.
        assertEquals(1, ((ILevelingGahSpell) Capabilities.commonPlayer(host.clientPlayer).getSpell(FireballSpell.ID)).getSpellPoints());

        assertEquals(List.of("You've successfully cleared your gah powers"), host.run("/gahoodrpg reset all Player"));
        // Every check runs on the server player and the client player, because the command's
        // changes must reach the client too.
        for (Player p : List.of(host.player, host.clientPlayer)) {
            assertEquals(0, role(p, MageRole.ID).getExperience());
            assertEquals(0, ((ILevelingGahSpell) Capabilities.commonPlayer(p).getSpell(FireballSpell.ID)).getSpellPoints());
            assertEquals(-1, Capabilities.commonPlayer(p).getMainHandSwapItemId());
            // the selected role id is kept
            assertTrue(Capabilities.commonPlayer(p).isRole(MageRole.ID));
        }
    }

    @Test
    void resetRoleClearsOnlyThatRole() {
        GameHost host = Progression.fresh(1000, 0);
        host.run("/gahoodrpg experience role mage 500 Player");
        // Ranger gets a different amount, 300, so the check below can tell it was left alone while
        // mage went to 0.
        host.run("/gahoodrpg experience role ranger 300 Player");

        // The role name is echoed upper-cased: 'mage' is reported as MAGE.
        assertEquals(List.of("You've successfully reset your MAGE role"), host.run("/gahoodrpg reset role mage Player"));
        for (Player p : List.of(host.player, host.clientPlayer)) {
            assertEquals(0, role(p, MageRole.ID).getExperience());
            assertEquals(300, role(p, RangerRole.ID).getExperience());
        }
    }

    @Test
    void experienceMaxPutsEveryRoleAtLevel25WithNoRoleSelected() {
        GameHost host = Progression.fresh(1000, 0);
        // Warrior is selected first so the check below has a current role to lose; experience max
        // leaves none selected.
        NetworkChannel.sendToServer(new ServerChangeRole.Message(WarriorRole.ID));

        assertEquals(List.of("You are now max level in everything. Have fun!"), host.run("/gahoodrpg experience max Player"));
        for (Player p : List.of(host.player, host.clientPlayer)) {
            // The roles are taken from GahRoles itself, so the check follows the registry rather
            // than a fixed list.
            for (Pair<java.util.UUID, ?> r : GahRoles.getRoles()) assertEquals(25, role(p, r.getKey()).getLevel());
            assertTrue(Capabilities.commonPlayer(p).getCurrentRoleId().isEmpty());
        }
    }

    @Test
    void experienceRoleSetsTheTotalRatherThanAdding() {
        GameHost host = Progression.fresh(1000, 0);
        // The value is set to 9999 first so that adding would give 9999 + 178 = 10177; reading
        // exactly 178 shows the command sets the total.
        host.run("/gahoodrpg experience role guardian 9999 Player");

        // The alias 'guard' is accepted, and the feedback repeats the typed name upper-cased:
        // GUARD here, GUARDIAN for 'guardian' below.
        assertEquals(List.of("You've updated your GUARD role experience to 178"), host.run("/gahoodrpg experience role guard 178 Player"));
        assertEquals(178, role(host.clientPlayer, GuardianRole.ID).getExperience());
        // 178 experience works out to level 2.
        assertEquals(2, role(host.clientPlayer, GuardianRole.ID).getLevel());
        // a negative amount is clamped to none
        assertEquals(List.of("You've updated your GUARDIAN role experience to 0"), host.run("/gahoodrpg experience role guardian -5 Player"));
        // This read uses the server player, while the earlier reads used the client player, so the
        // two checks cover both sides.
        assertEquals(0, role(host.player, GuardianRole.ID).getExperience());
    }

    @Test
    void unknownPlayersAndRolesAndTooLowPermissionAreRefused() {
        GameHost host = Progression.fresh(1000, 0);
        host.run("/gahoodrpg experience role mage 500 Player");

        assertEquals(List.of("Unable to find player: Nobody"), host.run("/gahoodrpg experience max Nobody"));
        // the role commands report what was not found
        assertEquals(List.of("Unable to find role: priest"), host.run("/gahoodrpg experience role priest 10 Player"));
        assertEquals(List.of("Unable to find player: Nobody"), host.run("/gahoodrpg reset role mage Nobody"));
        // The mage still has 500 after the three refused commands, so none of them changed
        // anything before failing.
        assertEquals(500, role(host.player, MageRole.ID).getExperience());

        // level 2 (a command block) may not run them; level 3 may
        List<String> refused = host.command("gahoodrpg reset all Player", 2);
        // Below level 3 the command isn't visible at all, so the refusal is the parser's generic
        // unknown-command error rather than a permission message.
        assertEquals(List.of("Unknown command at position 0: <--[HERE]"), refused);
        assertEquals(500, role(host.player, MageRole.ID).getExperience());
        // The same command at level 3 runs and succeeds.
        assertEquals(List.of("You've successfully cleared your gah powers"), host.command("gahoodrpg reset all Player", 3));
    }
}
