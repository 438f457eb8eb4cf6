/*
 * Tracks a cooldown as a start reading and a delay, both measured in the value m_46467_ returns
 * from the level. check and checkAndReset query readiness, reset restarts the wait, and forceReady
 * or setOverride skip it. Every query first stores the latest reading in end. A negative delay
 * makes the cooldown infinite, and then only setOverride lets check report it ready.
 */
package com.jalmevo.gahoodrpg.common.capabilities.data;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class Cooldown implements ICapabilityData {
    //region Variables
    private int tickDelay;
    private long start;
    private long end;
    private boolean infinite;
    private boolean override;
    //endregion

    //region Creation
    public Cooldown(int tickDelay) {
        this.tickDelay = tickDelay;
        start = 0;
        end = 0;
        infinite = tickDelay < 0;
        override = false;
    }

    public Cooldown() { this(0); }
    //endregion

    //region Getters & Setters
    public int getTickDelay() { return tickDelay; }

    public void setTickDelay(int tickDelay) {
        this.tickDelay = tickDelay;
        // Only a positive delay clears infinite; zero or a negative value leaves the flag as it
        // was.
        if (tickDelay > 0) infinite = false;
    }

    public float getCooldownPercent(LivingEntity user) {
        return getCooldownPercent(user.m_9236_());
    }

    public float getCooldownPercent(Level level) {
        end = level.m_46467_();
        float diff = end - start;
        float goal = tickDelay;
        // Example: start 100, reading 150 and delay 200 give 50 / 200 = 0.25; a zero delay reports
        // 1 at once.
        return (diff >= goal || goal == 0) ? 1.0f : diff / goal;
    }
    //endregion

    //region ICapabilityData Implementation
    @Override
    public CompoundTag serializeNBT() {
        CompoundTag tag = new CompoundTag();
        tag.m_128405_("tickDelay", tickDelay);
        tag.m_128356_("start", start);
        tag.m_128356_("end", end);
        tag.m_128379_("override", override);
        return tag;
    }

    @Override
    public void deserializeNBT(CompoundTag nbt) {
        tickDelay = nbt.m_128451_("tickDelay");
        start = nbt.m_128454_("start");
        end = nbt.m_128454_("end");
        override = nbt.m_128471_("override");
    }
    //endregion

    //region Usage
    public boolean checkAndReset(LivingEntity user) {
        return checkAndReset(user.m_9236_());
    }

    public boolean checkAndReset(Level level) {
        // infinite is tested first, so an infinite cooldown returns false here even when override
        // would make check return true.
        if (!infinite && check(level)) {
            reset(level);
            return true;
        } else return false;
    }

    public boolean check(LivingEntity user) {
        return check(user.m_9236_());
    }

    public boolean check(Level level) {
        end = level.m_46467_();
        int diff = (int) (end - start);
        // Example: start 100, delay 40 and reading 140 give a difference of 40, which counts as
        // ready.
        return override || (!infinite && (start > end || diff >= tickDelay));
    }

    public void reset(LivingEntity user) { reset(user.m_9236_()); }

    public void reset(Level level) {
        start = level.m_46467_();
        end = start;
        override = false;
    }

    public void setOverride() { override = true; }

    public void forceReady(LivingEntity entity) { forceReady(entity.m_9236_()); }

    public void forceReady(Level level) {
        check(level);
        // After check refreshes end, the elapsed difference equals the delay exactly. For example,
        // reading 500 and delay 60 set start to 440, so the next check passes.
        start = end - tickDelay;
    }
    //endregion
}
