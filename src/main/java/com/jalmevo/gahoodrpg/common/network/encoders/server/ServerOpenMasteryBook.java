/*
 * Handles a client's request to open the mastery book. With no living monster close by, the server
 * pushes a full ClientSync of the player and then tells that same client to switch to the
 * MASTERY_BOOK screen; otherwise it only answers with a message. The Message is empty and writes
 * no bytes.
 */
package com.jalmevo.gahoodrpg.common.network.encoders.server;

import com.jalmevo.gahoodrpg.client.GahoodRPGClient;
import com.jalmevo.gahoodrpg.common.network.ClientSync;
import com.jalmevo.gahoodrpg.common.network.NetworkChannel;
import com.jalmevo.gahoodrpg.common.network.encoders.INetworkMessage;
import com.jalmevo.gahoodrpg.common.network.encoders.client.ClientChangeScreen;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.monster.Monster;

public class ServerOpenMasteryBook implements ServerNetworkEncoder<ServerOpenMasteryBook.Message> {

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
        if (!canOpen(player)) {
            // Refused: the player gets the message.gahoodrpg.belt.monsters text, and the return
            // skips both the sync and the screen change.
            player.m_5661_(Component.m_237115_("message.gahoodrpg.belt.monsters"), true);
            return;
        }
        // Syncing comes first, so every synced value is sent before the screen-change message that
        // follows it.
        new ClientSync.Builder(player).all().sync();
        NetworkChannel.sendToClient(player, new ClientChangeScreen.Message(GahoodRPGClient.ScreenType.MASTERY_BOOK));
    }

    /**
     * False while a living monster is within 8 blocks across and 5 up or down, as for resting in a bed.
     */
    public static boolean canOpen(ServerPlayer player) {
        return player.m_9236_().m_6443_(Monster.class, player.m_20191_().m_82377_(8, 5, 8), Monster::m_6084_).isEmpty();
    }
}
