package com.jalmevo.gahoodrpg.common.network.encoders.server;

import com.jalmevo.gahoodrpg.common.network.encoders.INetworkEncoder;
import com.jalmevo.gahoodrpg.common.network.encoders.INetworkMessage;

import java.util.Optional;
import java.util.function.Supplier;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;

/**
 * Base for messages sent from client to server. Implementers supply only onServerProcess, which is
 * given the player who sent the message.
 */
public interface ServerNetworkEncoder<T extends INetworkMessage> extends INetworkEncoder<T> {
    default NetworkDirection getDirection() {
        return NetworkDirection.PLAY_TO_SERVER;
    }

    default void onMessage(T message, Supplier<NetworkEvent.Context> context) {
        // Rejects a message of this type if it arrives in the client-bound direction.
        if (context.get().getDirection() == NetworkDirection.PLAY_TO_CLIENT) {
            throw new IllegalCallerException("Tried to send a server network message to the client");
        }
        context.get().setPacketHandled(true);
        ServerPlayer player = Optional.ofNullable(context.get().getSender()).orElseThrow();
        context.get().enqueueWork(() -> onServerProcess(player, message));
    }

    void onServerProcess(ServerPlayer player, T message);
}
