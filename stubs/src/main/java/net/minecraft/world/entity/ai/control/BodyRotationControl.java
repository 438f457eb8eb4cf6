// Stand-in for net.minecraft.world.entity.ai.control.BodyRotationControl: per-tick body turning (does nothing here).
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Mob;

public class BodyRotationControl {
    private final Mob mob;

    public BodyRotationControl(Mob mob) {
        this.mob = mob;
    }

    // clientTick
    public void m_8121_() {
    }
}
