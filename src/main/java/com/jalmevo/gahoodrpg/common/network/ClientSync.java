/*
 * Collects server-to-client sync messages for one player and sends them in the order they were
 * added. The nested Builder appends messages by category, reading the player's capabilities at the
 * moment each of its methods is called, and build returns the same ClientSync it filled. sync can
 * be called more than once, and each call resends the whole list.
 */
package com.jalmevo.gahoodrpg.common.network;

import com.jalmevo.gahoodrpg.common.capabilities.Capabilities;
import com.jalmevo.gahoodrpg.common.capabilities.role.GahRoles;
import com.jalmevo.gahoodrpg.common.capabilities.spell.GahSpells;
import com.jalmevo.gahoodrpg.common.network.encoders.INetworkMessage;
import com.jalmevo.gahoodrpg.common.network.encoders.client.ClientChangeRole;
import com.jalmevo.gahoodrpg.common.network.encoders.client.ClientRoleSync;
import com.jalmevo.gahoodrpg.common.network.encoders.client.ClientSpellSync;
import com.jalmevo.gahoodrpg.common.network.encoders.client.ClientSyncOptions;
import com.jalmevo.gahoodrpg.common.network.encoders.client.ClientSyncSwapItem;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.server.level.ServerPlayer;

import org.apache.commons.lang3.tuple.Pair;

public class ClientSync {

    private final ServerPlayer player;
    /**
     * Insertion order is the send order, and nothing removes duplicates, so calling a Builder
     * method twice queues its messages twice.
     */
    private final List<INetworkMessage> messages = new ArrayList<>();

    private ClientSync(ServerPlayer player) {
        this.player = player;
    }

    public void sync() {
        messages.forEach(msg -> NetworkChannel.sendToClient(player, msg));
    }

    public static class Builder {

        private final ClientSync clientSync;

        public Builder(ServerPlayer player) {
            clientSync = new ClientSync(player);
        }

        /**
         * Queues roles, then spells, then swap items, then the PvP option, and then builds.
         */
        public ClientSync all() {
            return roles()
                .spells()
                .swapData()
                .configData()
                .build();
        }

        public Builder roles() {
            var cap = Capabilities.commonPlayer(clientSync.player);
            // The current role id goes first, or null when the player has none, ahead of the
            // per-role data.
            clientSync.messages.add(new ClientChangeRole.Message(
                cap.getCurrentRoleId().orElse(null)
            ));
            var roleIds = GahRoles
                .getRoles()
                .stream()
                .map(Pair::getKey)
                .toList();
            // Queues one message per role registered in GahRoles; orElseThrow throws
            // NoSuchElementException when the player's capability has no entry for a registered
            // role, which stops the chain before anything later is queued.
            for (UUID roleId : roleIds) {
                clientSync.messages.add(new ClientRoleSync.Message(
                    roleId,
                    cap.getRole(roleId).orElseThrow().serializeNBT()
                ));
            }
            return this;
        }

        public Builder spells() {
            var cap = Capabilities.commonPlayer(clientSync.player);
            var spellIds = GahSpells
                .getSpells()
                .stream()
                .map(Pair::getKey)
                .toList();
            // Queues one message per registered spell, each carrying that spell's serialized state
            // taken from the player's capability.
            for (UUID spellId : spellIds) {
                clientSync.messages.add(new ClientSpellSync.Message(
                    spellId,
                    cap.getSpell(spellId).serializeNBT()
                ));
            }
            return this;
        }

        public Builder swapData() {
            var playerCapability = Capabilities.commonPlayer(clientSync.player);
            clientSync.messages.add(new ClientSyncSwapItem.Message(
                playerCapability.getMainHandSwapItemId(),
                playerCapability.getOffHandSwapItemId()
            ));
            return this;
        }

        public Builder configData() {
            // Reads the server-side capability, whereas the other categories use commonPlayer.
            var playerCapability = Capabilities.serverPlayer(clientSync.player);
            clientSync.messages.add(new ClientSyncOptions.Message(
                playerCapability.isPvpEnabled()
            ));
            return this;
        }

        /**
         * Returns the builder's single instance, so Builder calls made after build still add to
         * the returned object.
         */
        public ClientSync build() {
            return clientSync;
        }

    }

}
