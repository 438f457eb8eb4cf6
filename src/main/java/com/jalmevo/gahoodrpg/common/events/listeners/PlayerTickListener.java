package com.jalmevo.gahoodrpg.common.events.listeners;

import com.jalmevo.gahoodrpg.utils.RoleUtils;

import net.minecraftforge.event.TickEvent;

public class PlayerTickListener extends EventListenerBase<TickEvent.PlayerTickEvent> {
  public PlayerTickListener(TickEvent.PlayerTickEvent event) {
    super(event);
  }

  @Override
  public void onEvent() {
    // Runs on every player tick, so each usable spell's onTick runs very often.
    RoleUtils.getUsableSpells(event.player).forEach(spell -> spell.onTick(event.player));
  }
}
