/*
 * Carries a point from the server to the client as three doubles. On arrival it spawns one
 * explosion particle there, in the client player's level. No damage or block change happens on
 * this side.
 */
package com.jalmevo.gahoodrpg.common.network.encoders.client;

import com.jalmevo.gahoodrpg.common.network.encoders.INetworkMessage;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

/**
 * Shows an explosion at a point on the client. It is only a visual: the server deals the damage.
 */
public class ClientMagicExplosion implements ClientNetworkEncoder<ClientMagicExplosion.Message> {
    @Override
    public void encode(Message message, FriendlyByteBuf buffer) {
        // Written as x, y, z, 24 bytes in all; decode reads them back in the same order, so the
        // two must change together.
        buffer.writeDouble(message.x());
        buffer.writeDouble(message.y());
        buffer.writeDouble(message.z());
    }

    @Override
    public Message decode(FriendlyByteBuf buffer) {
        double x = buffer.readDouble();
        double y = buffer.readDouble();
        double z = buffer.readDouble();
        return new Message(x, y, z);
    }

    @Override
    public Class<Message> getMessageClass() {
        return Message.class;
    }

    @Override
    public void onClientProcess(Player clientPlayer, Message message) {
        // explosion particle
        clientPlayer.m_9236_().m_7106_(ParticleTypes.f_123813_, message.x(), message.y(), message.z(), 1.0, 0.0, 0.0);
    }

    public record Message(
            double x,
            double y,
            double z
    ) implements INetworkMessage {
        /**
         * Fills x, y and z from the entity's three coordinate getters, in that order, at the
         * moment of the call.
         */
        public static Message from(Entity entity) {
            return new Message(entity.m_20185_(), entity.m_20186_(), entity.m_20189_());
        }
    }
}
