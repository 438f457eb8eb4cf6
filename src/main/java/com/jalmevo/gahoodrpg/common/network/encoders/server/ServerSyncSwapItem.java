/*
 * Copies two client-sent integers into the sending player's common capability as the main-hand and
 * off-hand swap item ids. Each is written as a four-byte int and read back in the same order, main
 * hand first, so `encode` and `decode` must keep that order.
 */
package com.jalmevo.gahoodrpg.common.network.encoders.server;

import com.jalmevo.gahoodrpg.common.capabilities.Capabilities;
import com.jalmevo.gahoodrpg.common.capabilities.CommonPlayerCapability;
import com.jalmevo.gahoodrpg.common.network.encoders.INetworkMessage;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;

public class ServerSyncSwapItem implements ServerNetworkEncoder<ServerSyncSwapItem.Message> {

    public record Message(int mainHandSwapItem, int offHandSwapItem) implements INetworkMessage {}

    @Override
    public void encode(Message message, FriendlyByteBuf buffer) {
        buffer.writeInt(message.mainHandSwapItem);
        buffer.writeInt(message.offHandSwapItem);
    }

    @Override
    public Message decode(FriendlyByteBuf buffer) {
        final int mainHandSwapItem = buffer.readInt();
        final int offHandSwapItem = buffer.readInt();
        return new Message(mainHandSwapItem, offHandSwapItem);
    }

    @Override
    public Class<Message> getMessageClass() {
        return Message.class;
    }

    @Override
    public void onServerProcess(ServerPlayer player, Message message) {
        final CommonPlayerCapability playerCapability = Capabilities.commonPlayer(player);
        playerCapability.setMainHandSwapItemId(message.mainHandSwapItem);
        // Both setters run for every message, so each message replaces the two ids together rather
        // than one at a time.
        playerCapability.setOffHandSwapItemId(message.offHandSwapItem);
    }

}
