/*
 * Handles a request to refund a role's spell points. For the role named by the UUID, each primary
 * spell is disabled and set to zero points, and then the player's spells are synced to the client.
 */
package com.jalmevo.gahoodrpg.common.network.encoders.server;

import com.jalmevo.gahoodrpg.common.capabilities.Capabilities;
import com.jalmevo.gahoodrpg.common.network.ClientSync;
import com.jalmevo.gahoodrpg.common.network.encoders.INetworkMessage;

import java.util.UUID;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;

public class ServerClearSpellPoints implements ServerNetworkEncoder<ServerClearSpellPoints.Message> {

    public record Message(UUID roleId) implements INetworkMessage {}

    @Override
    public void encode(Message message, FriendlyByteBuf buffer) {
        buffer.m_130077_(message.roleId);
    }

    @Override
    public Message decode(FriendlyByteBuf buffer) {
        return new Message(buffer.m_130259_());
    }

    @Override
    public Class<Message> getMessageClass() {
        return Message.class;
    }

    @Override
    public void onServerProcess(ServerPlayer player, Message message) {
        // Only the spent points go back; the role keeps its experience.
        Capabilities.commonPlayer(player).getRole(message.roleId).ifPresent(role ->
            role.getPrimarySpells(player).forEach(spell -> {
                // The role looked up need not be the current one; an unknown id leaves every spell
                // as it was but still leads to the sync below.
                spell.onDisable(player);
                spell.setSpellPoints(0);
            }));
        new ClientSync.Builder(player).spells().build().sync();
    }

}
