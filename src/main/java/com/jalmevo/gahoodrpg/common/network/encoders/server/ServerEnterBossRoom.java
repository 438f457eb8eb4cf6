/*
 * Handles a client's request to enter the boss room. The message carries no data, so nothing is
 * written or read, and the server sends the player there through EntityUtils.
 */
package com.jalmevo.gahoodrpg.common.network.encoders.server;

import com.jalmevo.gahoodrpg.common.network.encoders.INetworkMessage;
import com.jalmevo.gahoodrpg.utils.EntityUtils;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;

public class ServerEnterBossRoom implements ServerNetworkEncoder<ServerEnterBossRoom.Message> {

    public static class Message implements INetworkMessage {}

    @Override
    public void encode(Message message, FriendlyByteBuf buffer) {}

    @Override
    public Message decode(FriendlyByteBuf buffer) {
        return new Message();
    }

    @Override
    public Class<Message> getMessageClass() {
        return Message.class;
    }

    @Override
    public void onServerProcess(ServerPlayer player, Message message) {
        // Nothing in the message can change where the player goes; EntityUtils decides that.
        EntityUtils.sendPlayerToBossRoom(player);
    }
}
