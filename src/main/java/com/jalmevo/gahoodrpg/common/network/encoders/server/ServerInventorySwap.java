/*
 * Handles a request to swap held items. Two int ids, main hand then off hand, are encoded and
 * decoded in that order. The server swaps the player's held items with InventorySwapper and then
 * sends the same ids back so that the client repeats the swap.
 */
package com.jalmevo.gahoodrpg.common.network.encoders.server;

import com.jalmevo.gahoodrpg.common.combat.InventorySwapper;
import com.jalmevo.gahoodrpg.common.network.NetworkChannel;
import com.jalmevo.gahoodrpg.common.network.encoders.INetworkMessage;
import com.jalmevo.gahoodrpg.common.network.encoders.client.ClientInventorySwap;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;

public class ServerInventorySwap implements ServerNetworkEncoder<ServerInventorySwap.Message> {

    public record Message(int mainHandItemId, int offHandItemId) implements INetworkMessage {}

    @Override
    public void encode(Message message, FriendlyByteBuf buffer) {
        buffer.writeInt(message.mainHandItemId);
        buffer.writeInt(message.offHandItemId);
    }

    @Override
    public Message decode(FriendlyByteBuf buffer) {
        final int mainHandItemId = buffer.readInt();
        final int offHandItemId = buffer.readInt();
        return new Message(mainHandItemId, offHandItemId);
    }

    @Override
    public Class<Message> getMessageClass() {
        return Message.class;
    }

    @Override
    public void onServerProcess(ServerPlayer player, Message message) {
        // The server swap runs before the client message is sent, so the client swaps only after
        // the server has.
        new InventorySwapper(player).swapHolding(message.mainHandItemId, message.offHandItemId);
        // The client runs the same swap on its own copy of the inventory.
        NetworkChannel.sendToClient(player, new ClientInventorySwap.Message(message.mainHandItemId, message.offHandItemId));
    }

}
