/*
 * Lets the goal start on every 201st call to m_8036_; m_8056_ then records the level's m_46461_,
 * and m_8041_ runs the onDaytime callback only if that recorded value was true.
 */
package com.jalmevo.gahoodrpg.common.entities.living.ai;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.Goal;

public class CheckForDaytimeGoal extends Goal {

    private final Mob mob;

    private int shouldCheckTicks;
    private boolean shouldDespawn;
    private Runnable onDaytime;

    public CheckForDaytimeGoal(Mob mob, Runnable onDaytime) {
        this.mob = mob;
        this.shouldCheckTicks = 0;
        this.shouldDespawn = false;
        this.onDaytime = onDaytime;
    }

    @Override
    public boolean m_8036_() {
        // Starting from 0, the first 200 calls count up to 200 and return false; the 201st returns
        // true and resets the counter.
        if (shouldCheckTicks >= 200) {
            shouldCheckTicks = 0;
            return true;
        } else {
            shouldCheckTicks++;
            return false;
        }
    }

    @Override
    public void m_8056_() {
        shouldDespawn = mob.m_9236_().m_46461_();
        super.m_8056_();
    }

    @Override
    public void m_8041_() {
        if (shouldDespawn) {
            onDaytime.run();
        }
        super.m_8041_();
    }
}
