/*
 * Copies the two swap item ids that the server holds for a player onto the client. Encode writes
 * the main-hand id and then the off-hand id as ints, decode reads them back in that order, and
 * processing stores both in the client player's common capability.
 */
package com.jalmevo.gahoodrpg.common.network.encoders.client;

import com.jalmevo.gahoodrpg.common.capabilities.Capabilities;
import com.jalmevo.gahoodrpg.common.capabilities.CommonPlayerCapability;
import com.jalmevo.gahoodrpg.common.network.encoders.INetworkMessage;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Player;

/**
 * Tells the client which items the server has as the player's swap items.
 */
public class ClientSyncSwapItem implements ClientNetworkEncoder<ClientSyncSwapItem.Message> {
    @Override
    public void encode(Message message, FriendlyByteBuf buffer) {
        // The main hand goes first; if this order differed from decode's, each id would land in
        // the other hand.
        buffer.writeInt(message.mainHandSwapItemId());
        buffer.writeInt(message.offHandSwapItemId());
    }

    @Override
    public Message decode(FriendlyByteBuf buffer) {
        int mainHandSwapItemId = buffer.readInt();
        int offHandSwapItemId = buffer.readInt();
        return new Message(mainHandSwapItemId, offHandSwapItemId);
    }

    @Override
    public Class<Message> getMessageClass() {
        return Message.class;
    }

    @Override
    public void onClientProcess(Player clientPlayer, Message message) {
        // Both ids are set from one message, so one message never leaves the client with one old
        // id and one new id.
        final CommonPlayerCapability playerCapability = Capabilities.commonPlayer(clientPlayer);
        playerCapability.setMainHandSwapItemId(message.mainHandSwapItemId());
        playerCapability.setOffHandSwapItemId(message.offHandSwapItemId());
    }

    public record Message(
            int mainHandSwapItemId,
            int offHandSwapItemId
    ) implements INetworkMessage {
    }
}
