/*
 * Copies one role's serialized state from server to client. The role UUID and a CompoundTag are
 * sent, and on arrival the tag is loaded into the role with that id on the client player's common
 * capability.
 */
package com.jalmevo.gahoodrpg.common.network.encoders.client;

import com.jalmevo.gahoodrpg.common.capabilities.Capabilities;
import com.jalmevo.gahoodrpg.common.network.encoders.INetworkMessage;

import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Player;

public class ClientRoleSync implements ClientNetworkEncoder<ClientRoleSync.Message> {
    @Override
    public void encode(Message message, FriendlyByteBuf buffer) {
        // The role id goes first and the tag second; decode reads them back in the same order.
        buffer.m_130077_(message.role);
        buffer.m_130079_(message.nbt);
    }

    @Override
    public Message decode(FriendlyByteBuf buffer) {
        // Both values are read with m_130259_ and m_130260_ and placed in the Message unchanged.
        UUID role = buffer.m_130259_();
        CompoundTag data = buffer.m_130260_();
        return new Message(role, data);
    }

    @Override
    public Class<Message> getMessageClass() {
        return Message.class;
    }

    /**
     * orElseThrow fails when the client player has no role with this id.
     */
    @Override
    public void onClientProcess(Player clientPlayer, Message message) {
        // The tag is loaded into the role object that already exists under that id; no new role is
        // created here.
        Capabilities.commonPlayer(clientPlayer)
                .getRole(message.role)
                .orElseThrow()
                .deserializeNBT(message.nbt);
    }

    public record Message(
            UUID role,
            CompoundTag nbt
    ) implements INetworkMessage {}
}
