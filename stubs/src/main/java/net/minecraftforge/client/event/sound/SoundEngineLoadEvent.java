// Stand-in for net.minecraftforge.client.event.sound.SoundEngineLoadEvent: posted when the client's sound engine is loaded.
package net.minecraftforge.client.event.sound;

import net.minecraft.client.sounds.SoundEngine;
import net.minecraftforge.eventbus.api.Event;

public class SoundEngineLoadEvent extends Event {
    private final SoundEngine engine;

    public SoundEngineLoadEvent(SoundEngine engine) {
        this.engine = engine;
    }

    public SoundEngine getEngine() {
        return engine;
    }
}
