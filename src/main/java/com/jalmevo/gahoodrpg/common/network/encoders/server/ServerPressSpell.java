/*
 * Activates a spell on the server when the client presses it; the Message carries the spell's
 * UUID. onServerProcess walks a chain of checks, and a failed check ends the call quietly. The
 * player needs a current role, and that role must have the spell. The spell from the player's
 * capability must then pass canUse while m_5833_ is false. Only then does onActivateSpell run.
 */
package com.jalmevo.gahoodrpg.common.network.encoders.server;

import com.jalmevo.gahoodrpg.common.capabilities.Capabilities;
import com.jalmevo.gahoodrpg.common.capabilities.CommonPlayerCapability;
import com.jalmevo.gahoodrpg.common.capabilities.role.IGahRole;
import com.jalmevo.gahoodrpg.common.capabilities.spell.IGahSpell;
import com.jalmevo.gahoodrpg.common.network.encoders.INetworkMessage;

import java.util.Optional;
import java.util.UUID;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;

public class ServerPressSpell implements ServerNetworkEncoder<ServerPressSpell.Message> {

    public record Message(UUID spell) implements INetworkMessage {}

    @Override
    public void encode(Message message, FriendlyByteBuf buffer) {
        buffer.m_130077_(message.spell);
    }

    @Override
    public Message decode(FriendlyByteBuf buffer) {
        UUID spell = buffer.m_130259_();
        return new Message(spell);
    }

    @Override
    public Class<Message> getMessageClass() {
        return Message.class;
    }

    @Override
    public void onServerProcess(ServerPlayer player, Message message) {
        final CommonPlayerCapability cap = Capabilities.commonPlayer(player);
        final Optional<IGahRole> role = cap.getCurrentRole();
        if (role.isEmpty()) { return; }
        // A UUID of a spell outside the current role is dropped here, before cap.getSpell is
        // reached.
        if (!role.get().hasSpell(message.spell)) { return; }

        final IGahSpell spell = cap.getSpell(message.spell);
        if (!spell.canUse() || player.m_5833_()) { return; }
        spell.onActivateSpell(player);
    }

}
