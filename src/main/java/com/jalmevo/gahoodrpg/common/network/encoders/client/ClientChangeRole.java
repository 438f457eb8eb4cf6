/*
 * Sends the player's current role id, which may be null, from server to client and stores it
 * through setRole on the client player's common capability.
 */
package com.jalmevo.gahoodrpg.common.network.encoders.client;

import com.jalmevo.gahoodrpg.common.capabilities.Capabilities;
import com.jalmevo.gahoodrpg.common.network.encoders.INetworkMessage;

import java.util.UUID;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Player;

import org.jetbrains.annotations.Nullable;

/**
 * Let the player know their current role
 */
public class ClientChangeRole implements ClientNetworkEncoder<ClientChangeRole.Message> {
    @Override
    public void encode(Message message, FriendlyByteBuf buffer) {
        // A leading boolean tells decode whether an id follows, so a null role sends only the flag
        // and no id.
        if (message.roleId != null) {
            buffer.writeBoolean(true);
            buffer.m_130077_(message.roleId);
        } else {
            buffer.writeBoolean(false);
        }
    }

    @Override
    public Message decode(FriendlyByteBuf buffer) {
        boolean hasRole = buffer.readBoolean();
        // The flag read first decides whether the id is read with m_130259_; reading the id
        // without it would consume bytes that were never written.
        if (hasRole) {
            UUID roleId = buffer.m_130259_();
            return new Message(roleId);
        }
        // A false flag gives a message with a null id, which onClientProcess passes straight to
        // setRole.
        return new Message(null);
    }

    @Override
    public Class<Message> getMessageClass() {
        return Message.class;
    }

    @Override
    public void onClientProcess(Player clientPlayer, Message message) {
        Capabilities.commonPlayer(clientPlayer).setRole(message.roleId());
    }

    public record Message(
            @Nullable UUID roleId
    ) implements INetworkMessage {
    }
}
