/*
 * When a player entity is replaced by a clone, copies capabilities from the original entity to the
 * new one. It uses Capabilities.restorePlayerCapabilities with whatever
 * getServerPlayerCapabilities returns.
 */
package com.jalmevo.gahoodrpg.common.events.listeners;

import com.jalmevo.gahoodrpg.common.capabilities.Capabilities;

import net.minecraftforge.event.entity.player.PlayerEvent;

public class PlayerCloneListener extends EventListenerBase<PlayerEvent.Clone>
{
    public PlayerCloneListener(PlayerEvent.Clone event) {
        super(event);
    }

    @Override
    public void onEvent() {
        Capabilities.restorePlayerCapabilities(event.getOriginal(), event.getEntity(), Capabilities.getServerPlayerCapabilities() );
    }

}
