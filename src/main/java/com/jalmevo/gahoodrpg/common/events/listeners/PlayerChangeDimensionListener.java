/*
 * Tells every usable spell, in list order, that the player changed dimension by calling
 * onDimensionChange.
 */
package com.jalmevo.gahoodrpg.common.events.listeners;

import com.jalmevo.gahoodrpg.utils.RoleUtils;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.entity.player.PlayerEvent;

public class PlayerChangeDimensionListener extends EventListenerBase<PlayerEvent.PlayerChangedDimensionEvent>
{
    public PlayerChangeDimensionListener(PlayerEvent.PlayerChangedDimensionEvent event) {
        super(event);
    }

    @Override
    public void onEvent() {
        // The unchecked cast throws ClassCastException if the event's entity is not a
        // ServerPlayer.
        ServerPlayer player = (ServerPlayer) event.getEntity();
        RoleUtils.getUsableSpells(player).forEach(spell -> spell.onDimensionChange(player));
    }
}
