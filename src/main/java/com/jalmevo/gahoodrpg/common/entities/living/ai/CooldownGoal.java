/*
 * Holds a goal back behind a tick counter that m_8036_ advances and m_8041_ resets to 0, leaving
 * the actual work to subclasses.
 */
package com.jalmevo.gahoodrpg.common.entities.living.ai;

import net.minecraft.world.entity.ai.goal.Goal;

public abstract class CooldownGoal extends Goal {

    private final int cooldownTicks;
    private int ticks;

    public CooldownGoal(int cooldownTicks) {
        this(cooldownTicks, false);
    }

    public CooldownGoal(int cooldownTicks, boolean needsInitialCooldown) {
        this.cooldownTicks = cooldownTicks;
        this.ticks = needsInitialCooldown ? 0 : cooldownTicks;
    }

    @Override
    public boolean m_8036_() {
        // With cooldownTicks 40 and no initial cooldown, ticks starts at 40: one false call moves
        // it to 41, then every call returns true until m_8041_. After that reset, 41 false calls
        // come first.
        if (ticks <= cooldownTicks) {
            ticks++;
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void m_8041_() {
        super.m_8041_();
        ticks = 0;
    }
}
