/*
 * Handles a client's request to switch roles. The role id travels as a UUID. On the server the
 * current role's spells are disabled, the new role is set and its spells are enabled, and then
 * roles and spells are synced back to the client.
 */
package com.jalmevo.gahoodrpg.common.network.encoders.server;

import com.jalmevo.gahoodrpg.common.capabilities.Capabilities;
import com.jalmevo.gahoodrpg.common.capabilities.CommonPlayerCapability;
import com.jalmevo.gahoodrpg.common.network.ClientSync;
import com.jalmevo.gahoodrpg.common.network.encoders.INetworkMessage;

import java.util.UUID;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;

public class ServerChangeRole implements ServerNetworkEncoder<ServerChangeRole.Message> {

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
        final CommonPlayerCapability cap = Capabilities.commonPlayer(player);
        // The same steps the mastery book runs on the client: old spells off, new role, new spells on.
        cap.getCurrentRole().ifPresent(r -> r.getAllSpells(player).forEach(s -> s.onDisable(player)));
        // If no role was current, the step above disables nothing; if getRole finds nothing for
        // this id, the step below enables nothing.
        cap.setRole(message.roleId);
        cap.getRole(message.roleId).ifPresent(r -> r.getAllSpells(player).forEach(s -> s.onEnable(player)));
        new ClientSync.Builder(player).roles().spells().build().sync();
    }

}
