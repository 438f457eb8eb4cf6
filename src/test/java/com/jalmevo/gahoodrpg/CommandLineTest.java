/*
 * Drives the mod through typed lines on the shared host. A command sets the mage role's
 * experience, and the value must then show on both the server player and the client player. An
 * unknown player name gives an error line, and a tick line advances the server.
 */
package com.jalmevo.gahoodrpg;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.jalmevo.gahoodrpg.common.capabilities.Capabilities;
import com.jalmevo.gahoodrpg.common.capabilities.role.GahRoles;
import com.jalmevo.gahoodrpg.common.capabilities.role.MageRole;

import java.util.List;
import java.util.UUID;

import org.junit.jupiter.api.Test;

import standin.GameHost;

class CommandLineTest {

    @Test
    void typedLinesRunCommandsAndTicks() {
        GameHost host = TestHost.get();
        // run returns the lines sent back for what was typed: here one line, for the player named
        // Player.
        assertEquals(List.of("You've updated your MAGE role experience to 500"),
            host.run("/gahoodrpg experience role mage 500 Player"));
        // the role's experience on the server, and on the client after the sync messages
        UUID mage = GahRoles.getRoles().stream()
            .filter(role -> role.getValue().get() instanceof MageRole)
            .findFirst().orElseThrow().getKey();
        assertEquals(500, Capabilities.commonPlayer(host.player).getRole(mage).orElseThrow().getExperience());
        assertEquals(500, Capabilities.commonPlayer(host.clientPlayer).getRole(mage).orElseThrow().getExperience());

        assertEquals(List.of("Unable to find player: Nobody"), host.run("/gahoodrpg reset all Nobody"));

        int before = host.server.m_129921_();
        // This line has no slash, unlike the commands above, and the counter read before it must
        // grow by exactly 40.
        host.run("tick 40");
        assertEquals(before + 40, host.server.m_129921_());
    }
}
