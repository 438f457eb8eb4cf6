/*
 * Handles a request to spend one point on a spell. The spell id travels as a UUID. The server
 * checks that it is a primary spell of the current role and that points remain, then raises the
 * spell's points by one, enables or refreshes the spell and syncs it to the client.
 */
package com.jalmevo.gahoodrpg.common.network.encoders.server;

import com.jalmevo.gahoodrpg.common.capabilities.Capabilities;
import com.jalmevo.gahoodrpg.common.capabilities.CommonPlayerCapability;
import com.jalmevo.gahoodrpg.common.capabilities.role.IGahRole;
import com.jalmevo.gahoodrpg.common.capabilities.spell.ICooldownGahSpell;
import com.jalmevo.gahoodrpg.common.capabilities.spell.ILevelingGahSpell;
import com.jalmevo.gahoodrpg.common.network.encoders.INetworkMessage;

import java.util.Optional;
import java.util.UUID;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;

public class ServerIncrementSpellPoint implements ServerNetworkEncoder<ServerIncrementSpellPoint.Message> {

    public record Message(UUID spellId) implements INetworkMessage {}

    @Override
    public void encode(Message message, FriendlyByteBuf buffer) {
        buffer.m_130077_(message.spellId);
    }

    @Override
    public Message decode(FriendlyByteBuf buffer) {
        return new Message(buffer.m_130259_());
    }

    @Override
    public Class<Message> getMessageClass() {
        return Message.class;
    }

    @Override
    public void onServerProcess(ServerPlayer player, Message message) {
        final CommonPlayerCapability cap = Capabilities.commonPlayer(player);
        final Optional<IGahRole> role = cap.getCurrentRole();
        // The client checks the same before sending; the server checks again.
        if (role.isEmpty() || !role.get().getPrimarySpellIds().contains(message.spellId)) { return; }
        // Zero or fewer available points ends the request with no change.
        if (role.get().getAvailablePoints(player) <= 0) { return; }

        final ILevelingGahSpell spell = (ILevelingGahSpell) cap.getSpell(message.spellId);
        // For example, a spell at 0 points goes to 1 and is enabled. One at 2 goes to 3 and, if it
        // has a cooldown, gets that cooldown updated. Any other spell just gains the point.
        spell.setSpellPoints(spell.getSpellPoints() + 1);
        // The first point makes the spell usable.
        if (spell.getSpellPoints() == 1) {
            spell.onEnable(player);
        } else if (spell instanceof ICooldownGahSpell cooldownSpell) {
            cooldownSpell.updateCooldown();
        }
        spell.syncToClient(player, message.spellId);
    }

}
