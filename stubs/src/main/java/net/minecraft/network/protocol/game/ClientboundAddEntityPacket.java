// Stand-in for net.minecraft.network.protocol.game.ClientboundAddEntityPacket: tells the client an entity spawned.
package net.minecraft.network.protocol.game;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.protocol.Packet;
import net.minecraft.world.entity.Entity;

public class ClientboundAddEntityPacket implements Packet<ClientGamePacketListener> {
    private final Entity entity;

    public ClientboundAddEntityPacket(Entity entity) { this.entity = entity; }

    @Override
    public void m_5779_(FriendlyByteBuf buf) {
        buf.m_130130_(entity.m_19879_());
        buf.m_130077_(entity.m_20148_());
    }

    @Override
    public void m_5797_(ClientGamePacketListener listener) {
        // nothing is sent to a separate client here; the entity already lives in the shared level
    }
}
