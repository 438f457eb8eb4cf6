/*
 * Carries an entity id and an integer animation state. The client looks the entity up in its own
 * level and hands the state to it only when it is an IGahAnimatedMob.
 */
package com.jalmevo.gahoodrpg.common.network.encoders.client;

import com.jalmevo.gahoodrpg.common.entities.living.IGahAnimatedMob;
import com.jalmevo.gahoodrpg.common.network.encoders.INetworkMessage;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

/**
 * Signals to all clients so that they update the entity's animation state.
 */
public class ClientEntityChangeAnimationState implements ClientNetworkEncoder<ClientEntityChangeAnimationState.Message> {
    @Override
    public void encode(Message message, FriendlyByteBuf buffer) {
        // Entity id is written before the state, and decode reads the two ints back in that same
        // order.
        buffer.writeInt(message.entityId());
        buffer.writeInt(message.state());
    }

    @Override
    public Message decode(FriendlyByteBuf buffer) {
        int entityId = buffer.readInt();
        int state = buffer.readInt();
        return new Message(entityId, state);
    }

    @Override
    public Class<Message> getMessageClass() {
        return Message.class;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onClientProcess(Player clientPlayer, Message message) {
        // The id is resolved with m_6815_ on the level from m_9236_, so it must be the id the
        // client uses for that entity.
        Entity entity = clientPlayer.m_9236_().m_6815_(message.entityId());
        // A null result ends handling without error.
        if (entity == null) {
            return;
        }
        // Entities that are not IGahAnimatedMob are ignored; for the rest the state is passed with
        // true as the second argument.
        if (entity instanceof IGahAnimatedMob stateBoundEntity) {
            stateBoundEntity.setSidedAnimationState(message.state, true);
        }
    }

    public record Message(
            int entityId,
            int state
    ) implements INetworkMessage {
    }
}
