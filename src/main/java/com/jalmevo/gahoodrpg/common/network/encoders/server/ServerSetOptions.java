/*
 * Lets a client set its own PvP flag. The one-boolean message is stored on the player's server
 * capability, then a `ClientSync` built with `configData` is sent back to that player.
 */
package com.jalmevo.gahoodrpg.common.network.encoders.server;

import com.jalmevo.gahoodrpg.common.capabilities.Capabilities;
import com.jalmevo.gahoodrpg.common.network.ClientSync;
import com.jalmevo.gahoodrpg.common.network.encoders.INetworkMessage;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;

public class ServerSetOptions implements ServerNetworkEncoder<ServerSetOptions.Message> {

    public record Message(boolean pvpEnabled) implements INetworkMessage {}

    @Override
    public Class<Message> getMessageClass() {
        return Message.class;
    }

    @Override
    public void encode(Message message, FriendlyByteBuf buf) {
        buf.writeBoolean(message.pvpEnabled);
    }

    @Override
    public Message decode(FriendlyByteBuf buf) {
        return new Message(buf.readBoolean());
    }

    @Override
    public void onServerProcess(ServerPlayer player, Message message) {
        Capabilities.serverPlayer(player).setPvpEnabled(message.pvpEnabled);
        // The sync is built after the setter runs, so any config data it reads already sees the
        // value just stored.
        new ClientSync.Builder(player).configData().build().sync();
    }

}
