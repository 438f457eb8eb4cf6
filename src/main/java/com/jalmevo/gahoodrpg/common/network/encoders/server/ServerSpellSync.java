/*
 * Takes a spell id and an NBT compound from the client and merges only the `forceCrash` boolean
 * into the server's copy of that spell. As in the release handler, nothing happens unless the
 * player has a current role that lists the spell. The server serializes its spell, overwrites that
 * one key with the client's value and deserializes the result, so every other key in the client
 * compound is ignored.
 */
package com.jalmevo.gahoodrpg.common.network.encoders.server;

import com.jalmevo.gahoodrpg.common.capabilities.Capabilities;
import com.jalmevo.gahoodrpg.common.capabilities.CommonPlayerCapability;
import com.jalmevo.gahoodrpg.common.capabilities.role.IGahRole;
import com.jalmevo.gahoodrpg.common.capabilities.spell.IGahSpell;
import com.jalmevo.gahoodrpg.common.network.encoders.INetworkMessage;

import java.util.Optional;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;

public class ServerSpellSync implements ServerNetworkEncoder<ServerSpellSync.Message> {

    public record Message(UUID spellId, CompoundTag nbt) implements INetworkMessage {}

    @Override
    public void encode(Message message, FriendlyByteBuf buffer) {
        buffer.m_130077_(message.spellId);
        buffer.m_130079_(message.nbt);
    }

    @Override
    public Message decode(FriendlyByteBuf buffer) {
        final UUID spell = buffer.m_130259_();
        // Fields are read in the order `encode` wrote them: id first, then the compound.
        final CompoundTag nbt = buffer.m_130260_();
        return new Message(spell, nbt);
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
        if (!role.get().hasSpell(message.spellId)) { return; }
        // The server keeps its own state (points, cooldown, flags) and takes from the client only
        // its request to force a Blade Crash.
        final IGahSpell spell = cap.getSpell(message.spellId);
        // Starting from the server's own serialized state keeps every other field as it was.
        // Deserializing the client's tag directly would load all of the client's values instead.
        final CompoundTag nbt = spell.serializeNBT();
        nbt.m_128379_("forceCrash", message.nbt.m_128471_("forceCrash"));
        spell.deserializeNBT(nbt);
    }

}
