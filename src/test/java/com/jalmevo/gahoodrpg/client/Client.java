/*
 * Helper shared by the client tests, acting on the single TestHost through both its server player
 * and its client player. fresh resets health, inventory, position and mod state through a command.
 * become builds on fresh by granting role experience and sending the role and spell-point messages
 * the client would send. cleanUp removes non-player entities from the test area in both levels and
 * returns both players to the origin. Tests call fresh or become first and cleanUp afterwards.
 */
package com.jalmevo.gahoodrpg.client;

import com.jalmevo.gahoodrpg.TestHost;
import com.jalmevo.gahoodrpg.client.events.listeners.RegisterKeyMappingsListener;
import com.jalmevo.gahoodrpg.common.capabilities.Capabilities;
import com.jalmevo.gahoodrpg.common.network.NetworkChannel;
import com.jalmevo.gahoodrpg.common.network.encoders.server.ServerChangeRole;
import com.jalmevo.gahoodrpg.common.network.encoders.server.ServerIncrementSpellPoint;

import java.util.List;
import java.util.UUID;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.AABB;

import standin.GameHost;

/** What the client tests (area x 8000..9000) do as the player. */
final class Client {

    /**
     * press and release index this array by spell number, so spell 0 is the first mapping and any
     * index above 3 throws ArrayIndexOutOfBoundsException.
     */
    static final KeyMapping[] SPELL_KEYS = {
        RegisterKeyMappingsListener.SPELL_ONE_MAPPING, RegisterKeyMappingsListener.SPELL_TWO_MAPPING,
        RegisterKeyMappingsListener.SPELL_THREE_MAPPING, RegisterKeyMappingsListener.SPELL_FOUR_MAPPING};

    private Client() {}

    /** The player reset, nothing held, no screen, standing at (x, 64, z), the clocks past every first cooldown. */
    static GameHost fresh(int x, int z) {
        GameHost host = TestHost.get();
        // Ticks the difference when the client level's counter is under 600; at 250 it ticks 350.
        // Once the counter is past 600, later calls skip the wait.
        if (host.clientLevel.m_46467_() < 600) host.tick((int) (600 - host.clientLevel.m_46467_()));
        // Respawn happens before anything else touches the player.
        if (host.player.m_21224_() || host.player.m_213877_()) host.respawn();
        host.player.setCreative(false);
        host.run("/gahoodrpg reset all Player");
        host.player.m_6915_();
        // The same reset is applied to the server player and the client player, so both copies
        // start from the same state.
        for (Player p : List.of(host.player, host.clientPlayer)) {
            p.m_150109_().m_6211_();
            p.m_21153_(p.m_21233_());
            // Adding 0.5 centres the player on the block: fresh(8000, 10) puts them at 8000.5, 64,
            // 10.5.
            p.m_7678_(x + 0.5, 64, z + 0.5, 0f, 0f);
        }
        Capabilities.serverPlayer(host.player).setSpellBlocked(false);
        return host;
    }

    /** A fresh player who picked the role (as the mastery book does) and spent a point on each spell given. */
    static GameHost become(String role, UUID roleId, int x, int z, UUID... spentOn) {
        GameHost host = fresh(x, z);
        host.run("/gahoodrpg experience role " + role + " 5000 Player");
        // The role message follows the experience command, and the spell-point messages follow the
        // role message in argument order.
        NetworkChannel.sendToServer(new ServerChangeRole.Message(roleId));
        for (UUID spell : spentOn) NetworkChannel.sendToServer(new ServerIncrementSpellPoint.Message(spell));
        return host;
    }

    static void hold(ItemStack stack) {
        GameHost host = TestHost.get();
        host.player.m_21008_(InteractionHand.MAIN_HAND, stack);
        host.clientPlayer.m_21008_(InteractionHand.MAIN_HAND, stack.m_41777_());
    }

    static void press(int spell) {
        // pressKey takes the value from the mapping's key, obtained through m_84873_.
        TestHost.get().pressKey(SPELL_KEYS[spell].getKey().m_84873_());
    }

    static void release(int spell) {
        TestHost.get().releaseKey(SPELL_KEYS[spell].getKey().m_84873_());
    }

    /** The blits of one texture in a frame, in order. */
    static List<GuiGraphics.Blit> blits(GuiGraphics frame, ResourceLocation texture) {
        // Filtering keeps draw order, so index 0 is the first blit of that texture in the frame.
        return frame.drawnBlits().stream().filter(b -> b.texture().equals(texture)).toList();
    }

    static int screenHeight() {
        return net.minecraft.client.Minecraft.m_91087_().m_91268_().m_85446_();
    }

    /** Takes out what a test left in the area (both levels) and gives the player back a clean state. */
    static void cleanUp() {
        GameHost host = TestHost.get();
        // Spans x 8000..9000, y -100..400 and z -1000..1000, which covers every position the
        // client tests pass to fresh.
        AABB area = new AABB(8000, -100, -1000, 9000, 400, 1000);
        for (var level : List.of(host.overworld, host.clientLevel)) {
            // Players are excluded so the test players themselves are never removed.
            level.m_6443_(Entity.class, area, e -> !(e instanceof Player)).forEach(Entity::m_146870_);
        }
        // All four keys are released, covering a test that failed between press and release.
        for (var key : SPELL_KEYS) host.releaseKey(key.getKey().m_84873_());
        host.player.m_6915_();
        for (Player p : List.of(host.player, host.clientPlayer)) {
            p.m_150109_().m_6211_();
            p.m_21153_(p.m_21233_());
            p.m_7678_(0.5, 64, 0.5, 0f, 0f);
        }
        host.run("/gahoodrpg reset all Player");
        // The progress bar lives on the client singleton rather than on a player, so it is reset
        // separately to NONE.
        GahoodRPGClient.getInstance().setProgressBarType(GahoodRPGClient.ProgressBarType.NONE);
    }
}
