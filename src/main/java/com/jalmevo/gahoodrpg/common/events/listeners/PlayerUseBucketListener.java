/*
 * Cancels bucket use events inside the boss room dimension, skipping entities that pass m_7500_.
 */
package com.jalmevo.gahoodrpg.common.events.listeners;

import com.jalmevo.gahoodrpg.utils.WorldUtils;

import net.minecraftforge.event.entity.player.FillBucketEvent;

public class PlayerUseBucketListener extends EventListenerBase<FillBucketEvent> {
  public PlayerUseBucketListener(FillBucketEvent event) {
    super(event);
  }

  @Override
  public void onEvent() {
    if (event.getEntity().m_7500_()) {
      return;
    }
    // Outside that dimension this sets the event to not cancelled, which also undoes any earlier
    // cancellation.
    event.setCanceled(WorldUtils.isBossRoomDimension(event.getLevel()));
  }
}
