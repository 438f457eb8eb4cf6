/*
 * Sends a SoundEvent and a SoundSource to the client, which stops matching sounds through the
 * client's SoundManager. The sound is written with its own m_263231_ method and read back with
 * SoundEvent.m_263214_, and the source travels as its ordinal. Decode must read the sound before
 * the source because that is the order encode writes them in.
 */
package com.jalmevo.gahoodrpg.common.network.encoders.client;

import com.jalmevo.gahoodrpg.client.GahoodRPGClient;
import com.jalmevo.gahoodrpg.common.network.encoders.INetworkMessage;

import java.util.Optional;

import net.minecraft.client.sounds.SoundManager;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;

/**
 * Allows for a server to stop a client from listening to a particular sound or all of them.
 */
public class ClientStopSound implements ClientNetworkEncoder<ClientStopSound.Message> {
    @Override
    public void encode(Message message, FriendlyByteBuf buffer) {
        message.sound().m_263231_(buffer);
        // The source ordinal ties the wire format to SoundSource declaration order, and an ordinal
        // outside the values array throws ArrayIndexOutOfBoundsException in decode.
        buffer.writeInt(message.source.ordinal());
    }

    @Override
    public Message decode(FriendlyByteBuf buffer) {
        SoundEvent sound = SoundEvent.m_263214_(buffer);
        SoundSource source = SoundSource.values()[buffer.readInt()];
        return new Message(sound, source);
    }

    @Override
    public Class<Message> getMessageClass() {
        return Message.class;
    }

    @Override
    public void onClientProcess(Player clientPlayer, Message message) {
        Optional<SoundManager> soundManager = Optional.ofNullable(GahoodRPGClient.getInstance().getSoundManager());
        // When the client singleton returns no SoundManager, the message is dropped without error.
        if (soundManager.isEmpty()) return;
        // Sounds are compared by the location returned from m_11660_ rather than by object
        // identity.
        ResourceLocation soundLocation = message.sound.m_11660_();
        // A sound whose location equals that of SoundEvents.f_271165_ takes the m_120405_ branch,
        // which ignores the source; any other sound calls m_120386_ with its location and the sent
        // source.
        if (soundLocation.equals(SoundEvents.f_271165_.m_11660_())) {
            soundManager.get().m_120405_();
        } else {
            soundManager.get().m_120386_(soundLocation, message.source);
        }
    }

    public record Message(
            SoundEvent sound,
            SoundSource source
    ) implements INetworkMessage {
    }
}
