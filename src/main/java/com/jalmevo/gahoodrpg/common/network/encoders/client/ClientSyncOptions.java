/*
 * Sends the server's pvp flag for a player to that player's client as one boolean and stores it in
 * the config of the client-side capability.
 */
package com.jalmevo.gahoodrpg.common.network.encoders.client;

import com.jalmevo.gahoodrpg.common.capabilities.Capabilities;
import com.jalmevo.gahoodrpg.common.network.encoders.INetworkMessage;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Player;

/**
 * Tells the client the options that the server keeps for its player.
 */
public class ClientSyncOptions implements ClientNetworkEncoder<ClientSyncOptions.Message> {
    @Override
    public void encode(Message message, FriendlyByteBuf buffer) {
        // The only field on the wire; decode reads exactly this one boolean back.
        buffer.writeBoolean(message.pvpEnabled());
    }

    @Override
    public Message decode(FriendlyByteBuf buffer) {
        return new Message(buffer.readBoolean());
    }

    @Override
    public Class<Message> getMessageClass() {
        return Message.class;
    }

    @Override
    public void onClientProcess(Player clientPlayer, Message message) {
        // Overwrites the client's flag each time a message arrives, so the latest message wins.
        Capabilities.clientPlayer(clientPlayer).getConfig().setPvpEnabled(message.pvpEnabled());
    }

    public record Message(
            boolean pvpEnabled
    ) implements INetworkMessage {
    }
}
