/*
 * Tells the client which screen type to use by sending the ScreenType ordinal and storing the
 * decoded value on the client singleton.
 */
package com.jalmevo.gahoodrpg.common.network.encoders.client;

import com.jalmevo.gahoodrpg.client.GahoodRPGClient;
import com.jalmevo.gahoodrpg.common.network.encoders.INetworkMessage;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Player;

public class ClientChangeScreen implements ClientNetworkEncoder<ClientChangeScreen.Message> {
    @Override
    public void encode(Message message, FriendlyByteBuf buffer) {
        // The ordinal ties the wire format to the declaration order of ScreenType, so both sides
        // need the same enum order.
        buffer.writeInt(message.screenType.ordinal());
    }

    @Override
    public Message decode(FriendlyByteBuf buffer) {
        int screenType = buffer.readInt();
        // An ordinal outside the values array throws ArrayIndexOutOfBoundsException here, before
        // any handling runs.
        return new Message(
                GahoodRPGClient.ScreenType.values()[screenType]
        );
    }

    @Override
    public Class<Message> getMessageClass() {
        return Message.class;
    }

    @Override
    public void onClientProcess(Player clientPlayer, Message message) {
        // For NONE, m_6915_ is called on the player before the type is stored; every other type
        // only updates the stored screen type.
        if (message.screenType == GahoodRPGClient.ScreenType.NONE) {
            clientPlayer.m_6915_();
        }
        GahoodRPGClient.getInstance().setScreenType(message.screenType);
    }

    public record Message(
            GahoodRPGClient.ScreenType screenType
    ) implements INetworkMessage {
    }
}
