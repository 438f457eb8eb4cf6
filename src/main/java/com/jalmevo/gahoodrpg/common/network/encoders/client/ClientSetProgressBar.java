/*
 * Sends the ordinal of a ProgressBarType and stores the decoded type on the client singleton.
 */
package com.jalmevo.gahoodrpg.common.network.encoders.client;

import com.jalmevo.gahoodrpg.client.GahoodRPGClient;
import com.jalmevo.gahoodrpg.common.network.encoders.INetworkMessage;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Player;

/**
 * Let the client know what progress bar to set for their screen
 */
public class ClientSetProgressBar implements ClientNetworkEncoder<ClientSetProgressBar.Message> {
    @Override
    public void encode(Message message, FriendlyByteBuf buffer) {
        // The ordinal depends on enum declaration order, so client and server need identical
        // ProgressBarType definitions.
        buffer.writeInt(message.progressBarType.ordinal());
    }

    @Override
    public Message decode(FriendlyByteBuf buffer) {
        int type = buffer.readInt();
        // An ordinal outside the values array throws ArrayIndexOutOfBoundsException during decode.
        return new Message(GahoodRPGClient.ProgressBarType.values()[type]);
    }

    @Override
    public Class<Message> getMessageClass() {
        return Message.class;
    }

    @Override
    public void onClientProcess(Player clientPlayer, Message message) {
        // clientPlayer is not used; the type is stored on the client instance through
        // setProgressBarType.
        GahoodRPGClient.getInstance().setProgressBarType(message.progressBarType);
    }

    public record Message(
            GahoodRPGClient.ProgressBarType progressBarType
    ) implements INetworkMessage {
    }
}
