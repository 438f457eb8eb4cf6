/*
 * Runs when the client swaps in a new local player entity. It copies the mod's capability data
 * from the old player to the new one, using the client player capability set, and then points the
 * client singleton at the new entity.
 */
package com.jalmevo.gahoodrpg.client.events.listeners;

import com.jalmevo.gahoodrpg.client.GahoodRPGClient;
import com.jalmevo.gahoodrpg.common.capabilities.Capabilities;
import com.jalmevo.gahoodrpg.common.events.listeners.EventListenerBase;

import net.minecraftforge.client.event.ClientPlayerNetworkEvent;

public class ClientPlayerClonedListener extends EventListenerBase<ClientPlayerNetworkEvent.Clone> {

    public ClientPlayerClonedListener(ClientPlayerNetworkEvent.Clone event) {
        super(event);
    }

    @Override
    public void onEvent() {
        Capabilities.restorePlayerCapabilities(
            event.getOldPlayer(),
            event.getNewPlayer(),
            Capabilities.getClientPlayerCapabilities()
        );
        // Without this, the singleton keeps returning the old entity to the key, mouse and tick
        // listeners, which all read the player through getClientPlayer.
        GahoodRPGClient.getInstance().setClientPlayer(event.getNewPlayer());
    }

}
