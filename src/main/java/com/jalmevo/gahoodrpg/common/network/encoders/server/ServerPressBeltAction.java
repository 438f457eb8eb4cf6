/*
 * Handles a client signal that carries no payload: decoding yields a fresh empty Message, and
 * processing runs IBeltTrinket.pressBeltAction for the sending player.
 */
package com.jalmevo.gahoodrpg.common.network.encoders.server;

import com.jalmevo.gahoodrpg.common.items.curios.belt.IBeltTrinket;
import com.jalmevo.gahoodrpg.common.network.encoders.INetworkMessage;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;

public class ServerPressBeltAction implements ServerNetworkEncoder<ServerPressBeltAction.Message> {

  // Carries no data; its arrival alone triggers the belt action
  public static class Message implements INetworkMessage {

  }

  /**
   * This writes nothing to match decode, which reads nothing, so any field added here needs a
   * matching read there.
   */
  @Override
  public void encode(Message message, FriendlyByteBuf buffer) {

  }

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
    IBeltTrinket.pressBeltAction(player);
  }
}
