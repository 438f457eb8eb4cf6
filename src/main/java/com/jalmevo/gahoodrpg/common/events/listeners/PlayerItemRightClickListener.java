package com.jalmevo.gahoodrpg.common.events.listeners;

import com.jalmevo.gahoodrpg.utils.WorldUtils;

import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;

/**
 * Blocks right-click item use in the boss-room dimension. A player whose m_7500_() is true is
 * skipped. Otherwise the event is canceled exactly when the held item's m_41472_() is true.
 */
public class PlayerItemRightClickListener extends EventListenerBase<PlayerInteractEvent.RightClickItem>
{
    public PlayerItemRightClickListener(PlayerInteractEvent.RightClickItem event) {
        super(event);
    }

    @Override
    public void onEvent()
    {
        if(event.getEntity().m_7500_()) return;

        ItemStack item = event.getEntity().m_21120_(event.getHand());
        if(!WorldUtils.isBossRoomDimension(event.getLevel())) return;

        // This calls setCanceled(false) for other items, so a cancel set earlier by another
        // handler is cleared here.
        event.setCanceled(item.m_41720_().m_41472_());
    }
}
