/*
 * Stores a client-chosen keep-equipment-on-death flag on the player's server capability. The
 * message is a single boolean, written with `writeBoolean` and read with `readBoolean`. Unlike the
 * PvP option handler, no sync back to the client follows the update.
 */
package com.jalmevo.gahoodrpg.common.network.encoders.server;

import com.jalmevo.gahoodrpg.common.capabilities.Capabilities;
import com.jalmevo.gahoodrpg.common.capabilities.ServerPlayerCapability;
import com.jalmevo.gahoodrpg.common.network.encoders.INetworkMessage;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;

public class ServerUpdateOptions implements ServerNetworkEncoder<ServerUpdateOptions.Message>{

    public record Message(boolean keepEquipmentOnDeath) implements INetworkMessage {}

    @Override
    public void encode(Message message, FriendlyByteBuf buffer) {
        buffer.writeBoolean(message.keepEquipmentOnDeath);
    }

    @Override
    public Message decode(FriendlyByteBuf buffer) {
        final boolean keepEquipmentOnDeath = buffer.readBoolean();
        return new Message(keepEquipmentOnDeath);
    }

    @Override
    public Class<Message> getMessageClass() {
        return Message.class;
    }

    @Override
    public void onServerProcess(ServerPlayer player, Message message) {
        final ServerPlayerCapability serverCaps = Capabilities.serverPlayer(player);
        serverCaps.setKeepEquipmentOnDeath(message.keepEquipmentOnDeath);
    }

}
