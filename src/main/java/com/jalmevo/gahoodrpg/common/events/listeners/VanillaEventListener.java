/*
 * Watches vanilla game events caused by players. For the f_157794_ event on a block that is the
 * gravebox, it clears the server player's stored gravebox position to null.
 */
package com.jalmevo.gahoodrpg.common.events.listeners;

import com.jalmevo.gahoodrpg.common.blocks.Blocks;
import com.jalmevo.gahoodrpg.common.capabilities.Capabilities;
import com.jalmevo.gahoodrpg.common.capabilities.ServerPlayerCapability;

import java.util.Optional;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraftforge.event.VanillaGameEvent;

public class VanillaEventListener extends EventListenerBase<VanillaGameEvent> {
  public VanillaEventListener(VanillaGameEvent event) {
    super(event);
  }

  @Override
  public void onEvent() {
    if (event.getCause() instanceof final Player player) {
      GameEvent vanillaEvent = event.getVanillaEvent();
      if (vanillaEvent.equals(GameEvent.f_157794_)) {
        onBreakBlock(player);
      }
    }
  }

  private void onBreakBlock(Player player) {
    // Non-server players are ignored, since the gravebox data lives in the ServerPlayerCapability.
    if (isGravebox() && player instanceof final ServerPlayer serverPlayer) {
      ServerPlayerCapability caps = Capabilities.serverPlayer(serverPlayer);
      caps.getGraveboxData().setBoxPos(null);
    }
  }

  private boolean isGravebox() {
    // Each map step turns a null into an empty Optional, so an event with no context, block state
    // or block yields false instead of throwing.
    return Optional.of(event)
        .map(VanillaGameEvent::getContext)
        .map(GameEvent.Context::f_223712_)
        .map(BlockBehaviour.BlockStateBase::m_60734_)
        .map(block -> block.equals(Blocks.GRAVEBOX.get()))
        .orElse(false);
  }
}
