/*
 * Limits each server player to one recorded gravebox position. When the player right-clicks a
 * block with the GRAVEBOX item in the used hand, the hit position is stored in their
 * ServerPlayerCapability if no position is stored yet. If one is already stored, the player gets a
 * translated message and the event is canceled.
 */
package com.jalmevo.gahoodrpg.common.events.listeners;

import com.jalmevo.gahoodrpg.common.capabilities.Capabilities;
import com.jalmevo.gahoodrpg.common.capabilities.ServerPlayerCapability;
import com.jalmevo.gahoodrpg.common.items.Items;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;

public class PlayerBlockRightClickListener extends EventListenerBase<PlayerInteractEvent.RightClickBlock>
{
    public PlayerBlockRightClickListener(PlayerInteractEvent.RightClickBlock event) {
        super(event);
    }

    @Override
    public void onEvent()
    {
        // Anything other than a ServerPlayer returns here, so the stored position is only ever
        // changed on the server player's capability.
        if(!(event.getEntity() instanceof ServerPlayer serverPlayer)) return;

        ItemStack item = serverPlayer.m_21120_(event.getHand());
        if(item.m_41720_() != Items.GRAVEBOX.get()) return;

        ServerPlayerCapability caps = Capabilities.serverPlayer(serverPlayer);
        if(caps.getGraveboxData().getBoxPos() == null) {
            // The block position from the hit result is saved. A later right-click with a gravebox
            // hits the non-null check and is canceled until that position is cleared.
            caps.getGraveboxData().setBoxPos(event.getHitVec().m_82425_());
        } else {
            serverPlayer.m_240418_(Component.m_237115_("message.gahoodrpg.gravebox.one_at_a_time"), false);
            event.setCanceled(true);
        }
    }
}
