/*
 * Turns damage events into a per-second rate over a window that restarts after a pause. addEvent
 * extends the window and zeroes the idle counter. tick counts idle ticks and resets once 30
 * seconds pass without events. calculate also raises the peak kept for getMax, which reset leaves
 * untouched.
 */
package com.jalmevo.gahoodrpg.common.combat.dps;

import com.jalmevo.gahoodrpg.utils.TimeUtils;

public class DpsMeter {

    private static final int TICKS_TILL_DAMAGE_RESET = TimeUtils.secondsToTicks(30);

    private int ticks;
    private int startTick;
    private int lastTick;
    private float currentDamage;
    private float max;

    public DpsMeter() {
        reset();
        this.max = 0;
    }

    public void addEvent(DpsEvent event) {
        // A start tick of 0 or below counts as unset, so an event at tick 0 lets the next event
        // become the start.
        if(startTick <= 0) {
            startTick = event.tick();
        }
        this.lastTick = event.tick();
        this.currentDamage += event.damage();
        this.ticks = 0;
    }

    public float calculate() {
        if(currentDamage == 0f) {
            return 0f;
        }

        float elapsedSeconds = TimeUtils.ticksToSeconds(Math.max(1, this.lastTick - this.startTick + this.ticks));
        // The divisor is the truncated value of 1 plus the elapsed seconds, never below 1; e.g.
        // 100 damage over 2.5 seconds divides by 3, giving about 33.3.
        float dps = currentDamage / ((int)(1f + elapsedSeconds));
        this.max = Math.max(dps, this.max);
        return dps;
    }

    public void tick() {
        ticks++;
        if(ticks > TICKS_TILL_DAMAGE_RESET || calculate() <= 0f) {
            reset();
        }
    }

    public float getMax() {
        return max;
    }

    private void reset() {
        this.ticks = 0;
        this.startTick = 0;
        this.lastTick = 0;
        this.currentDamage = 0f;
    }

}
