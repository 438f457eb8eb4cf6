/*
 * Sets the owner UUID of a gravebox block entity at a given block position on the client.
 */
package com.jalmevo.gahoodrpg.common.network.encoders.client;

import com.jalmevo.gahoodrpg.common.entities.block.GraveboxBlockEntity;
import com.jalmevo.gahoodrpg.common.network.encoders.INetworkMessage;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.entity.BlockEntity;

public class ClientSetBlockOwner implements ClientNetworkEncoder<ClientSetBlockOwner.Message> {
    @Override
    public Class<Message> getMessageClass() {
        return Message.class;
    }

    @Override
    public void encode(Message message, FriendlyByteBuf buf) {
        // The owner id is written before the position with m_130064_, and decode reads them back
        // in that order with m_130259_ then m_130135_.
        buf.m_130077_(message.ownerId);
        buf.m_130064_(message.pos);
    }

    @Override
    public Message decode(FriendlyByteBuf buf) {
        UUID id = buf.m_130259_();
        BlockPos pos = buf.m_130135_();
        return new Message(id, pos);
    }

    @Override
    public void onClientProcess(Player clientPlayer, Message message) {
        // The block entity is looked up with m_7702_ in the level from m_9236_.
        BlockEntity blockEntity = clientPlayer.m_9236_().m_7702_(message.pos);
        // A missing block entity, or one that is not a GraveboxBlockEntity, leaves the message
        // with no effect.
        if (blockEntity instanceof GraveboxBlockEntity gravebox) {
            gravebox.setOwnerId(message.ownerId);
        }
    }

    public record Message(
            UUID ownerId, BlockPos pos
    ) implements INetworkMessage {}
}
