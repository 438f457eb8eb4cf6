/*
 * When the sound engine loads, stores the engine's f_120217_ field in the GahoodRPGClient instance
 * through setSoundManager.
 */
package com.jalmevo.gahoodrpg.client.events.listeners;

import com.jalmevo.gahoodrpg.client.GahoodRPGClient;
import com.jalmevo.gahoodrpg.common.events.listeners.EventListenerBase;

import net.minecraftforge.client.event.sound.SoundEngineLoadEvent;

public class SoundEngineLoadListener extends EventListenerBase<SoundEngineLoadEvent> {

    public SoundEngineLoadListener(SoundEngineLoadEvent event) { super(event); }

    @Override
    public void onEvent() {
        // Each time this event fires, the setter is called again with the newly loaded engine's
        // field.
        GahoodRPGClient.getInstance().setSoundManager(event.getEngine().f_120217_);
    }
}
