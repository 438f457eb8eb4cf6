/*
 * Forwards one DpsEvent, made up of player name, role id, tick and damage, from server to client,
 * where it is passed to updatePlayerDps on the client singleton.
 */
package com.jalmevo.gahoodrpg.common.network.encoders.client;

import com.jalmevo.gahoodrpg.client.GahoodRPGClient;
import com.jalmevo.gahoodrpg.common.combat.dps.DpsEvent;
import com.jalmevo.gahoodrpg.common.network.encoders.INetworkMessage;

import java.util.UUID;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Player;

public class ClientPlayerDamage implements ClientNetworkEncoder<ClientPlayerDamage.Message> {
    @Override
    public void encode(Message message, FriendlyByteBuf buffer) {
        // Values are written in the order name, role id, tick, damage, and decode reads them in
        // that same order; the role id here has no presence flag in front of it.
        buffer.m_130070_(message.event.playerName());
        buffer.m_130077_(message.event.roleId());
        buffer.writeInt(message.event.tick());
        buffer.writeFloat(message.event.damage());
    }

    @Override
    public Message decode(FriendlyByteBuf buffer) {
        String playerName = buffer.m_130277_();
        UUID roleId = buffer.m_130259_();
        int tick = buffer.readInt();
        float damage = buffer.readFloat();
        // A new DpsEvent is rebuilt from the four decoded values and wrapped in a Message.
        return new Message(new DpsEvent(playerName, roleId, tick, damage));
    }

    @Override
    public Class<Message> getMessageClass() {
        return Message.class;
    }

    @Override
    public void onClientProcess(Player clientPlayer, Message message) {
        // The clientPlayer argument is not used; the event goes to the client singleton as it is.
        GahoodRPGClient.getInstance().updatePlayerDps(message.event);
    }

    public record Message(
            DpsEvent event
    ) implements INetworkMessage {
    }
}
