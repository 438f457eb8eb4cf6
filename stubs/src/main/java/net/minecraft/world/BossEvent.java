// Stand-in for net.minecraft.world.BossEvent: a boss bar's name, colour, style and progress.
package net.minecraft.world;

import java.util.UUID;
import net.minecraft.network.chat.Component;

public abstract class BossEvent {
    private final UUID id;
    private Component name;
    private float progress = 1.0F;
    private final BossBarColor color;
    private final BossBarOverlay overlay;
    private boolean darkenScreen;

    public BossEvent(UUID id, Component name, BossBarColor color, BossBarOverlay overlay) {
        this.id = id;
        this.name = name;
        this.color = color;
        this.overlay = overlay;
    }

    public void m_6456_(Component name) { this.name = name; } // setName(Component)

    public float m_142717_() { return progress; } // getProgress()

    public void m_142711_(float progress) { this.progress = progress; } // setProgress(float)

    public BossEvent m_7003_(boolean darkenScreen) { // setDarkenScreen(boolean)
        this.darkenScreen = darkenScreen;
        return this;
    }

    /**
     * Fewer constants than the game, which also has pink, blue, red, yellow and white bars and
     * notched overlays.
     */
    public enum BossBarColor {
        GREEN, PURPLE
    }

    public enum BossBarOverlay {
        PROGRESS
    }
}
