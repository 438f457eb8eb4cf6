/*
 * Wraps one lazily created Forge SimpleChannel and offers static helpers that route a message to
 * the server, to one player, to a list of players, to every client, or to every player in one
 * dimension. Every helper goes through getInstance, so the channel is registered the first time
 * any of them is used.
 */
package com.jalmevo.gahoodrpg.common.network;

import com.jalmevo.gahoodrpg.common.network.encoders.INetworkMessage;

import java.util.List;
import java.util.Optional;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

public class NetworkChannel {

    /**
     * Client and server accept only this exact version string, as the two equals predicates below
     * require, so a peer reporting a different version is not accepted.
     */
    private static final String CURRENT_PROTOCOL_VERSION = "1.0";
    private static final ResourceLocation RESOURCE_LOCATION = new ResourceLocation("gahoodrpg", "network_channel");
    private static NetworkChannel instance;

    private final SimpleChannel channel;

    private NetworkChannel() {
        this.channel = NetworkRegistry.newSimpleChannel(
                RESOURCE_LOCATION,
                () -> CURRENT_PROTOCOL_VERSION,
                CURRENT_PROTOCOL_VERSION::equals,
                CURRENT_PROTOCOL_VERSION::equals
        );
    }

    public static NetworkChannel getInstance() {
        // Creates the channel on the first call and returns the same one on every later call.
        if (instance == null) {
            instance = new NetworkChannel();
        }
        return instance;
    }

    public static void sendToServer(INetworkMessage message) {
        getInstance().channel.send(
            PacketDistributor.SERVER.noArg(),
            message
        );
    }

    public static void sendToClient(ServerPlayer player, INetworkMessage message) {
        getInstance().channel.send(
            PacketDistributor.PLAYER.with(() -> player),
            message
        );
    }

    public static void sendToClients(List<ServerPlayer> players, INetworkMessage message) {
        // Sends a separate packet to each player in turn, and an empty list sends nothing.
        players.forEach(p -> sendToClient(p, message));
    }

    public static void sendToAllClients(INetworkMessage message) {
        getInstance().channel.send(
            PacketDistributor.ALL.noArg(),
            message
        );
    }

    public static void sendToClientsInLevel(ServerLevel level, INetworkMessage message) {
        // Optional.of throws NullPointerException on a null level, so a level is required; the
        // resulting dimension key selects which players receive the message.
        ResourceKey<Level> dimension = Optional.of(level).map(Level::m_46472_).orElseThrow();
        getInstance().channel.send(
            PacketDistributor.DIMENSION.with(() -> dimension),
            message
        );
    }

    /**
     * Exposes the underlying channel for uses beyond the send helpers above.
     */
    public SimpleChannel getChannel() {
        return this.channel;
    }

}
