/*
 * On client login, stores the logging-in player in the client singleton. It then asks the server
 * for a player sync by sending a new ServerPlayerSync message.
 */
package com.jalmevo.gahoodrpg.client.events.listeners;

import com.jalmevo.gahoodrpg.client.GahoodRPGClient;
import com.jalmevo.gahoodrpg.common.events.listeners.EventListenerBase;
import com.jalmevo.gahoodrpg.common.network.NetworkChannel;
import com.jalmevo.gahoodrpg.common.network.encoders.server.ServerPlayerSync;

import net.minecraftforge.client.event.ClientPlayerNetworkEvent;

public class ClientPlayerLoggedInListener extends EventListenerBase<ClientPlayerNetworkEvent.LoggingIn> {

    public ClientPlayerLoggedInListener(ClientPlayerNetworkEvent.LoggingIn event) {
        super(event);
    }

    @Override
    public void onEvent() {
        // Until this is set, KeyInputListener.canUseKeybinds returns false, so every mod keybind
        // is ignored.
        GahoodRPGClient.getInstance().setClientPlayer(event.getPlayer());
        NetworkChannel.sendToServer(new ServerPlayerSync.Message());
    }

}
