/*
 * Player capabilities must survive logout and login, a client login, death and respawn, and a trip
 * to another level and back, and client-sent spell state must be filtered by the server. Each test
 * starts from Progression.fresh with its own second argument and leaves through
 * Progression.cleanUp after each test. Most state changes go through commands or network messages
 * that take effect before the call returns, and each side is read through the Capabilities helpers
 * on host.player or host.clientPlayer.
 */
package com.jalmevo.gahoodrpg.progression;

import static com.jalmevo.gahoodrpg.progression.Progression.role;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.jalmevo.gahoodrpg.common.capabilities.Capabilities;
import com.jalmevo.gahoodrpg.common.capabilities.CommonPlayerCapability;
import com.jalmevo.gahoodrpg.common.capabilities.role.MageRole;
import com.jalmevo.gahoodrpg.common.capabilities.role.RangerRole;
import com.jalmevo.gahoodrpg.common.capabilities.spell.BladeCrashSpell;
import com.jalmevo.gahoodrpg.common.capabilities.spell.FireballSpell;
import com.jalmevo.gahoodrpg.common.capabilities.spell.ILevelingGahSpell;
import com.jalmevo.gahoodrpg.common.capabilities.spell.LightningBoltSpell;
import com.jalmevo.gahoodrpg.common.entities.living.RangerWolf;
import com.jalmevo.gahoodrpg.common.network.NetworkChannel;
import com.jalmevo.gahoodrpg.common.network.encoders.server.ServerChangeRole;
import com.jalmevo.gahoodrpg.common.network.encoders.server.ServerEnterBossRoom;
import com.jalmevo.gahoodrpg.common.network.encoders.server.ServerIncrementSpellPoint;
import com.jalmevo.gahoodrpg.common.network.encoders.server.ServerLeaveBossRoom;
import com.jalmevo.gahoodrpg.common.network.encoders.server.ServerSpellSync;

import java.util.List;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.common.MinecraftForge;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import standin.GameHost;

/** The player capabilities, kept and synced through login, death, respawn and dimensions. */
class CapabilitySyncTest {

    @AfterEach
    void cleanUp() {
        // Runs after every test, even a failed one, so a test's role, experience or extra players
        // do not reach the next.
        Progression.cleanUp();
    }

    /**
     * The cast assumes the spell is a leveling one; any other spell would throw ClassCastException
     * here.
     */
    private static ILevelingGahSpell spell(Player player, java.util.UUID id) {
        return (ILevelingGahSpell) Capabilities.commonPlayer(player).getSpell(id);
    }

    @Test
    void serverPlayersCarryTheirCapabilitiesThroughLogoutAndLogin() {
        GameHost host = Progression.fresh(1400, 0);
        // A second player, separate from the host's own player, whose data is checked after it
        // leaves and returns.
        ServerPlayer returner = host.logIn("Returner");
        try {
            // Exactly these two capability keys in this order; List.copyOf keeps whatever order
            // capabilityKeys iterates in.
            assertEquals(List.of(new ResourceLocation("gahoodrpg", "properties.commonplayercapability"),
                new ResourceLocation("gahoodrpg", "properties.serverplayercapability")), List.copyOf(returner.capabilityKeys()));
            host.run("/gahoodrpg experience role ranger 300 Returner");
            Capabilities.serverPlayer(returner).setPvpEnabled(true);
            host.logOut(returner);

            // A new login under the same name must bring back the 300 experience and the PvP flag
            // set before logout.
            returner = host.logIn("Returner");
            assertEquals(300, role(returner, RangerRole.ID).getExperience());
            assertTrue(Capabilities.serverPlayer(returner).isPvpEnabled());
            // the other player's command reached neither this client nor its player
            assertEquals(0, role(host.player, RangerRole.ID).getExperience());
            assertEquals(0, role(host.clientPlayer, RangerRole.ID).getExperience());
        } finally {
            // Runs even if an assertion failed, so the returning player does not stay logged in
            // for other tests.
            host.logOut(returner);
        }
    }

    @Test
    void aClientLoggingInReceivesEverythingTheServerKeeps() {
        GameHost host = Progression.fresh(1400, 30);
        // Everything is set straight on the server capability, with no sync, so only the login
        // event posted below can bring it to the client.
        CommonPlayerCapability server = Capabilities.commonPlayer(host.player);
        server.setRole(MageRole.ID);
        server.getRole(MageRole.ID).orElseThrow().addExperience(500);
        spell(host.player, FireballSpell.ID).setSpellPoints(2);
        server.setMainHandSwapItemId(3);
        server.setOffHandSwapItemId(4);
        Capabilities.serverPlayer(host.player).setPvpEnabled(true);

        // Posting LoggingIn on the Forge bus makes the client ask for its data; every check after
        // reads the client-side capability.
        MinecraftForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingIn(host.clientPlayer));
        CommonPlayerCapability client = Capabilities.commonPlayer(host.clientPlayer);
        assertTrue(client.isRole(MageRole.ID));
        assertEquals(500, role(host.clientPlayer, MageRole.ID).getExperience());
        assertEquals(2, spell(host.clientPlayer, FireballSpell.ID).getSpellPoints());
        assertEquals(3, client.getMainHandSwapItemId());
        assertEquals(4, client.getOffHandSwapItemId());
        assertTrue(Capabilities.clientPlayer(host.clientPlayer).getConfig().isPvpEnabled());
    }

    @Test
    void rolesAndSpellsSurviveDeathAndRespawnOnBothSides() {
        GameHost host = Progression.fresh(1400, 60);
        // 500 experience is given by command, the mage role chosen and one spell point added to
        // Fireball, which the loop later expects as 1.
        host.run("/gahoodrpg experience role mage 500 Player");
        NetworkChannel.sendToServer(new ServerChangeRole.Message(MageRole.ID));
        NetworkChannel.sendToServer(new ServerIncrementSpellPoint.Message(FireballSpell.ID));
        // A client-only setting, checked after respawn to show the client config is kept with the
        // new client player.
        Capabilities.clientPlayer(host.clientPlayer).getConfig().setDpsMeterEnabled(true);
        ServerPlayer dead = host.player;
        LocalPlayer deadClient = host.clientPlayer;

        dead.m_6469_(host.overworld.m_269111_().m_269548_(), 10000f);
        assertTrue(dead.m_21224_());
        // Respawn replaces both the server and the client player objects, as the two assertNotSame
        // calls check.
        host.respawn();
        assertNotSame(dead, host.player);
        assertNotSame(deadClient, host.clientPlayer);
        for (Player p : List.of(host.player, host.clientPlayer)) {
            assertTrue(Capabilities.commonPlayer(p).isRole(MageRole.ID));
            assertEquals(500, role(p, MageRole.ID).getExperience());
            assertEquals(1, spell(p, FireballSpell.ID).getSpellPoints());
        }
        assertTrue(Capabilities.clientPlayer(host.clientPlayer).getConfig().isDpsMeterEnabled());
        // the old entities no longer answer for the player
        assertFalse(Capabilities.commonPlayer(dead).isRole(MageRole.ID));
    }

    /**
     * The box spans x and z from -3000 to 3000 and y from -100 to 400; a wolf counts only if it is
     * not removed and its owner UUID matches the player's.
     */
    private static List<RangerWolf> wolves(ServerLevel level, Player owner) {
        return level.m_6443_(RangerWolf.class, new AABB(-3000, -100, -3000, 3000, 400, 3000),
            w -> !w.m_213877_() && owner.m_20148_().equals(w.m_21805_()));
    }

    @Test
    void aDimensionChangeKeepsTheRoleAndBringsTheRangersWolfAlong() {
        GameHost host = Progression.fresh(1400, 90);
        host.run("/gahoodrpg experience role ranger 300 Player");
        NetworkChannel.sendToServer(new ServerChangeRole.Message(RangerRole.ID));
        // The boss room is taken as the first level other than the overworld; orElseThrow fails
        // the test if the server has none.
        ServerLevel bossRoom = host.server.levels.values().stream().filter(l -> l != host.overworld).findFirst().orElseThrow();
        // Choosing the ranger role must have produced exactly one wolf for this player in the
        // overworld before any move.
        assertEquals(1, wolves(host.overworld, host.player).size());

        try {
            NetworkChannel.sendToServer(new ServerEnterBossRoom.Message());
            assertTrue(host.player.m_9236_() == bossRoom);
            assertTrue(Capabilities.commonPlayer(host.player).isRole(RangerRole.ID));
            assertEquals(300, role(host.player, RangerRole.ID).getExperience());
            assertEquals(0, wolves(host.overworld, host.player).size());
            assertEquals(1, wolves(bossRoom, host.player).size());

            NetworkChannel.sendToServer(new ServerLeaveBossRoom.Message());
            assertTrue(host.player.m_9236_() == host.overworld);
            assertEquals(0, wolves(bossRoom, host.player).size());
            assertEquals(1, wolves(host.overworld, host.player).size());
        } finally {
            // Wolves left in the boss room are removed in finally whether or not the trip back
            // succeeded.
            wolves(bossRoom, host.player).forEach(w -> w.m_146870_());
        }
    }

    @Test
    void spellStateSyncsToTheClientAndTheServerTakesAForceOnlyForTheCurrentRolesSpells() {
        GameHost host = Progression.fresh(1400, 120);
        host.run("/gahoodrpg experience role mage 500 Player");
        NetworkChannel.sendToServer(new ServerChangeRole.Message(MageRole.ID));

        ILevelingGahSpell onServer = spell(host.player, LightningBoltSpell.ID);
        onServer.setSpellPoints(2);
        // The client copy must show 2 points right after this sync, with no tick between.
        onServer.syncToClient(host.player, LightningBoltSpell.ID);
        assertEquals(2, spell(host.clientPlayer, LightningBoltSpell.ID).getSpellPoints());

        // of the client's state the server takes only a force request, and a warrior spell's is
        // not the mage's to send
        CompoundTag force = spell(host.clientPlayer, BladeCrashSpell.ID).serializeNBT();
        force.m_128379_("forceCrash", true);
        NetworkChannel.sendToServer(new ServerSpellSync.Message(BladeCrashSpell.ID, force));
        assertFalse(spell(host.player, BladeCrashSpell.ID).serializeNBT().m_128471_("forceCrash"));
    }
}
