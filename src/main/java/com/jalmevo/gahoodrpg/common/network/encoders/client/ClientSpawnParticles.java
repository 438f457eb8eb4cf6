/*
 * Asks the client to emit dust particles of a named color at a block position. The emitter is
 * built in the client player's level, and addParticles receives a value taken from that player.
 */
package com.jalmevo.gahoodrpg.common.network.encoders.client;

import com.jalmevo.gahoodrpg.common.blocks.BlockParticleEmitter;
import com.jalmevo.gahoodrpg.common.network.encoders.INetworkMessage;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Player;

public class ClientSpawnParticles implements ClientNetworkEncoder<ClientSpawnParticles.Message> {
    @Override
    public Class<Message> getMessageClass() {
        return Message.class;
    }

    @Override
    public void encode(Message message, FriendlyByteBuf buf) {
        // The color string is written first, then the X, Y and Z from the BlockPos as three
        // separate ints.
        buf.m_130070_(message.particleColor);
        buf.writeInt(message.pos.m_123341_());
        buf.writeInt(message.pos.m_123342_());
        buf.writeInt(message.pos.m_123343_());
    }

    @Override
    public Message decode(FriendlyByteBuf buf) {
        String color = buf.m_130277_();
        int X = buf.readInt();
        int Y = buf.readInt();
        int Z = buf.readInt();
        // The position is rebuilt from the three ints in the same X, Y, Z order they were written
        // in.
        return new Message(color, new BlockPos(X, Y, Z));
    }

    @Override
    public void onClientProcess(Player clientPlayer, Message message) {
        // A new BlockParticleEmitter is made for each message from dust built with the color
        // string, the level from m_9236_ and the target position; addParticles receives the
        // player's m_217043_ value.
        new BlockParticleEmitter(BlockParticleEmitter.dust(message.particleColor), clientPlayer.m_9236_(), message.pos)
                .addParticles(clientPlayer.m_217043_());
    }

    public record Message(
            String particleColor,
            BlockPos pos
    ) implements INetworkMessage {}
}
