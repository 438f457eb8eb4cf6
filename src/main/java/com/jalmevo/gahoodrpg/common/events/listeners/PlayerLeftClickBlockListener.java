/*
 * Stops anyone but the owner from left-clicking a gravebox. If the block entity at the clicked
 * position is a GraveboxBlockEntity, the event is canceled when isOwner is false and set
 * un-canceled for the owner. Other blocks are untouched.
 */
package com.jalmevo.gahoodrpg.common.events.listeners;

import com.jalmevo.gahoodrpg.common.entities.block.GraveboxBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;

public class PlayerLeftClickBlockListener extends EventListenerBase<PlayerInteractEvent.LeftClickBlock>
{
    public PlayerLeftClickBlockListener(PlayerInteractEvent.LeftClickBlock event) {
        super(event);
    }

    @Override
    public void onEvent()
    {
        Level level = event.getLevel();
        BlockPos pos = event.getPos();

        BlockEntity blockEntity = level.m_7702_(pos);
        if(blockEntity instanceof GraveboxBlockEntity gravebox) {
            event.setCanceled(!gravebox.isOwner(event.getEntity()));
        }
    }
}
