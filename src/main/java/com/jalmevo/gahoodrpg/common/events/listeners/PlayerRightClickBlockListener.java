/*
 * Restricts right-clicks on blocks in the boss room dimension. Every such click is cancelled
 * except on the boss spawn table, where cancelling follows the player's m_6047_ result.
 */
package com.jalmevo.gahoodrpg.common.events.listeners;

import com.jalmevo.gahoodrpg.common.blocks.Blocks;
import com.jalmevo.gahoodrpg.utils.WorldUtils;

import net.minecraftforge.event.entity.player.PlayerInteractEvent;

public class PlayerRightClickBlockListener extends EventListenerBase<PlayerInteractEvent.RightClickBlock> {
  public PlayerRightClickBlockListener(PlayerInteractEvent.RightClickBlock event) {
    super(event);
  }

  @Override
  public void onEvent() {
    // Entities that pass m_7500_ are never restricted.
    if (event.getEntity().m_7500_()) {
      return;
    }
    if (!WorldUtils.isBossRoomDimension(event.getLevel())) {
      return;
    }
    if (event.getLevel().m_8055_(event.getHitVec().m_82425_()).m_60713_(Blocks.BOSS_SPAWN_TABLE.get())) {
      // On the spawn table, true cancels the click and false lets it through.
      event.setCanceled(event.getEntity().m_6047_());
      return;
    }
    event.setCanceled(true);
  }
}
