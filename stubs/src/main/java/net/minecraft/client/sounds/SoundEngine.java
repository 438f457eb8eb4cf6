// Stand-in for net.minecraft.client.sounds.SoundEngine: only the sound manager that owns it.
package net.minecraft.client.sounds;

public class SoundEngine {
    public final SoundManager f_120217_; // soundManager

    public SoundEngine(SoundManager soundManager) {
        this.f_120217_ = soundManager;
    }
}
