/*
 * Raises a server player's bow charge by a quarter of their dexterity, truncated to an int.
 */
package com.jalmevo.gahoodrpg.common.events.listeners;

import com.jalmevo.gahoodrpg.common.combat.GahStats;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.entity.player.ArrowLooseEvent;

public class ShootArrowListener extends EventListenerBase<ArrowLooseEvent> {
  public ShootArrowListener(ArrowLooseEvent event) {
    super(event);
  }

  @Override
  public void onEvent() {
    if (event.getEntity() instanceof final ServerPlayer player) {
      float dexterity = GahStats.player(player).dexterity();
      if (dexterity <= 0) {
        return;
      }
      // Truncation means dexterity 7 adds 1 and dexterity 3 adds 0; non-positive dexterity has
      // already returned above.
      int additionalCharge = (int)(dexterity / 4f);
      event.setCharge(event.getCharge() + additionalCharge);
    }
  }
}
