// Stand-in for net.minecraft.client.sounds.SoundManager: plays nothing; keeps the stop requests it was given.
package net.minecraft.client.sounds;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;

public class SoundManager {
    private final List<String> stopRequests = new ArrayList<>();

    /** The stops asked for, in order: "*" for all, else "location source". */
    public List<String> stopRequests() {
        return stopRequests;
    }

    // stop(): every sound
    public void m_120405_() {
        stopRequests.add("*");
    }

    // stop(ResourceLocation, SoundSource)
    public void m_120386_(ResourceLocation sound, SoundSource source) {
        stopRequests.add(sound + " " + source);
    }
}
