package com.jalmevo.gahoodrpg.common.events.listeners;

import com.jalmevo.gahoodrpg.utils.RoleUtils;

import net.minecraftforge.event.TickEvent;

public class PlayerTickListener extends EventListenerBase<TickEvent.PlayerTickEvent> {
  public PlayerTickListener(TickEvent.PlayerTickEvent event) {
    super(event);
  }

  @Override
  public void onEvent() {
    // Forge posts the player tick in a START and an END phase; spells tick once, on END.
    if (event.phase != TickEvent.Phase.END) { return; }
    RoleUtils.getUsableSpells(event.player).forEach(spell -> spell.onTick(event.player));
  }
}
