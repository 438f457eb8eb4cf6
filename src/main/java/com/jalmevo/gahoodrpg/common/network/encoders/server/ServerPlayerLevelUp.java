/*
 * Client-to-server level-up notice. The Message holds one int level, written with writeInt and
 * read back with readInt. onServerProcess, queued by ServerNetworkEncoder.onMessage, plays the
 * LEVEL_UP sound for the sending player.
 */
package com.jalmevo.gahoodrpg.common.network.encoders.server;

import com.jalmevo.gahoodrpg.common.Sounds;
import com.jalmevo.gahoodrpg.common.network.encoders.INetworkMessage;
import com.jalmevo.gahoodrpg.utils.EntityUtils;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;

public class ServerPlayerLevelUp implements ServerNetworkEncoder<ServerPlayerLevelUp.Message> {

    public record Message(int level) implements INetworkMessage {}

    @Override
    public void encode(Message message, FriendlyByteBuf buffer) {
        // Exactly four bytes are written here, and decode must read the same int back in the same
        // place.
        buffer.writeInt(message.level);
    }

    @Override
    public Message decode(FriendlyByteBuf buffer) {
        return new Message(buffer.readInt());
    }

    @Override
    public Class<Message> getMessageClass() {
        return Message.class;
    }

    /**
     * The callers have already synced the role; this only announces the new level.
     */
    @Override
    public void onServerProcess(ServerPlayer player, Message message) {
        EntityUtils.playSound(player, Sounds.LEVEL_UP.get());
    }

}
