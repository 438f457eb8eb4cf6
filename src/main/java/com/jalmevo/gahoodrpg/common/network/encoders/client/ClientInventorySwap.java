/*
 * Sends two integer item ids, one for the main hand and one for the off hand, and on the client
 * passes them to a new InventorySwapper built around the receiving player.
 */
package com.jalmevo.gahoodrpg.common.network.encoders.client;

import com.jalmevo.gahoodrpg.common.combat.InventorySwapper;
import com.jalmevo.gahoodrpg.common.network.encoders.INetworkMessage;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Player;

/**
 * Participant and Client side for sending and receiving of swapping inventory items from the client's perspective
 */
public class ClientInventorySwap implements ClientNetworkEncoder<ClientInventorySwap.Message> {
    @Override
    public void encode(Message message, FriendlyByteBuf buffer) {
        // The main hand id is written first and the off hand id second, and decode reads them back
        // in that order, so swapping the lines on only one side would exchange the hands.
        buffer.writeInt(message.mainHandItemId());
        buffer.writeInt(message.offHandItemId());
    }

    @Override
    public Message decode(FriendlyByteBuf buffer) {
        int mainHandItemId = buffer.readInt();
        int offHandItemId = buffer.readInt();
        return new Message(mainHandItemId, offHandItemId);
    }

    @Override
    public Class<Message> getMessageClass() {
        return Message.class;
    }

    @Override
    public void onClientProcess(Player clientPlayer, Message message) {
        // A fresh InventorySwapper is created for each message, and swapHolding receives both ids
        // unchanged.
        new InventorySwapper(clientPlayer).swapHolding(message.mainHandItemId(), message.offHandItemId());
    }

    public record Message(
            int mainHandItemId,
            int offHandItemId
    ) implements INetworkMessage {
    }
}
