// Stand-in for net.minecraft.server.network.ServerGamePacketListenerImpl: a server player's connection.
package net.minecraft.server.network;

import net.minecraft.server.level.ServerPlayer;

public class ServerGamePacketListenerImpl {
    public final ServerPlayer f_9743_; // player

    public ServerGamePacketListenerImpl(ServerPlayer player) {
        this.f_9743_ = player;
        player.f_8906_ = this;
    }

    public void m_9774_(double x, double y, double z, float yRot, float xRot) { // teleport(double, double, double, float, float)
        f_9743_.m_7678_(x, y, z, yRot, xRot);
    }
}
