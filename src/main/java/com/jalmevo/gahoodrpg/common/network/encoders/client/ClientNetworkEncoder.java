/*
 * Base for messages sent from server to client. It fixes the direction and implements onMessage,
 * so each concrete encoder only supplies onClientProcess. Handling rejects delivery to the server,
 * marks the packet handled, then queues work that looks up the client player and passes it along
 * with the message.
 */
package com.jalmevo.gahoodrpg.common.network.encoders.client;

import com.jalmevo.gahoodrpg.client.GahoodRPGClient;
import com.jalmevo.gahoodrpg.common.network.encoders.INetworkEncoder;
import com.jalmevo.gahoodrpg.common.network.encoders.INetworkMessage;

import java.util.Optional;
import java.util.function.Supplier;

import net.minecraft.world.entity.player.Player;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;

public interface ClientNetworkEncoder<T extends INetworkMessage> extends INetworkEncoder<T> {
    default NetworkDirection getDirection() {
        return NetworkDirection.PLAY_TO_CLIENT;
    }

    default void onMessage(T message, Supplier<NetworkEvent.Context> context) {
        // A message arriving in the server-bound direction throws IllegalCallerException before
        // anything is queued.
        if (context.get().getDirection() == NetworkDirection.PLAY_TO_SERVER) {
            throw new IllegalCallerException("Tried to send a client network message to the server");
        }
        // The packet is marked handled at once, before the queued work has run.
        context.get().setPacketHandled(true);
        // enqueueWork defers processing to the main thread, where the client player and level are
        // then used.
        context.get().enqueueWork(() -> {
            // If getClientPlayer returns null, the queued task throws NoSuchElementException and
            // onClientProcess is not called.
            Player player = Optional.ofNullable(GahoodRPGClient.getInstance().getClientPlayer()).orElseThrow();
            onClientProcess(player, message);
        });
    }

    void onClientProcess(Player clientPlayer, T message);
}
