/*
 * Relays a jump key press from the client to the server. There it goes first to each spell that
 * RoleUtils.getUsableSpells gives for the sender, through onJump. Then it goes to every equipped
 * curio whose item is an IActionTrinket, through onJumpPressed with that slot's stack. The Message
 * is empty, so a press carries no data.
 */
package com.jalmevo.gahoodrpg.common.network.encoders.server;

import com.jalmevo.gahoodrpg.common.items.curios.IActionTrinket;
import com.jalmevo.gahoodrpg.common.network.encoders.INetworkMessage;
import com.jalmevo.gahoodrpg.utils.EntityUtils;
import com.jalmevo.gahoodrpg.utils.RoleUtils;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;

public class ServerPressJump implements ServerNetworkEncoder<ServerPressJump.Message> {

    public static class Message implements INetworkMessage {}

    @Override
    public void encode(Message message, FriendlyByteBuf buffer) {}

    @Override
    public Message decode(FriendlyByteBuf buffer) {
        return new Message();
    }

    @Override
    public Class<Message> getMessageClass() {
        return Message.class;
    }

    @Override
    public void onServerProcess(ServerPlayer player, Message message) {
        RoleUtils.getUsableSpells(player).forEach(s -> s.onJump(player));
        // The instanceof filter keeps other curios out, and the cast in forEach depends on that.
        EntityUtils.getCuriosSlots(player).stream()
            .filter(slot -> slot.stack().m_41720_() instanceof IActionTrinket)
            .forEach(slot -> ((IActionTrinket)slot.stack().m_41720_()).onJumpPressed(player, slot.stack()));
    }
}
