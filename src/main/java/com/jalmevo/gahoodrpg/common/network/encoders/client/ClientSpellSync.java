/*
 * Copies one spell's serialized state from server to client by sending its UUID and a CompoundTag,
 * then loading that tag into the spell looked up by id on the client player's common capability.
 */
package com.jalmevo.gahoodrpg.common.network.encoders.client;

import com.jalmevo.gahoodrpg.common.capabilities.Capabilities;
import com.jalmevo.gahoodrpg.common.network.encoders.INetworkMessage;

import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Player;

public class ClientSpellSync implements ClientNetworkEncoder<ClientSpellSync.Message> {
    @Override
    public void encode(Message message, FriendlyByteBuf buffer) {
        // The spell id goes first and the tag second; decode reads them back in the same order.
        buffer.m_130077_(message.spellId);
        buffer.m_130079_(message.nbt);
    }

    @Override
    public Message decode(FriendlyByteBuf buffer) {
        UUID spell = buffer.m_130259_();
        // The tag read with m_130260_ is placed in the Message unchanged for onClientProcess to
        // load.
        CompoundTag nbt = buffer.m_130260_();
        return new Message(spell, nbt);
    }

    @Override
    public Class<Message> getMessageClass() {
        return Message.class;
    }

    @Override
    public void onClientProcess(Player clientPlayer, Message message) {
        // Unlike ClientRoleSync, getSpell is used without an Optional, and deserializeNBT is
        // called directly on the value it returns.
        Capabilities.commonPlayer(clientPlayer)
                .getSpell(message.spellId)
                .deserializeNBT(message.nbt);
    }

    public record Message(
            UUID spellId,
            CompoundTag nbt
    ) implements INetworkMessage {}
}
