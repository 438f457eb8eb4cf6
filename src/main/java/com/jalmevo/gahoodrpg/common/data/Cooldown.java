/*
 * Tracks a repeatable cooldown against level game time read through m_46467_. reset stamps the
 * start, check compares elapsed ticks with the delay, and checkAndReset does both. A negative
 * construction delay marks the cooldown infinite, which blocks readiness unless setOverride was
 * called. The entity overloads shorten the delay by the alacrity stat, while the Level overloads
 * and getCooldownPercent use tickDelay as is.
 */
package com.jalmevo.gahoodrpg.common.data;

import com.jalmevo.gahoodrpg.common.combat.GahStats;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.util.INBTSerializable;

public class Cooldown implements INBTSerializable<CompoundTag> {

    private long tickDelay;
    private long start;
    private long end;
    private boolean infinite;
    private boolean override;
    private boolean ignoreAlacrity;

    public Cooldown(long tickDelay) {
        this.tickDelay = tickDelay;
        this.start = 0;
        this.end = 0;
        this.infinite = tickDelay < 0;
        this.override = false;
        this.ignoreAlacrity = false;
    }

    public Cooldown() {
        this(0);
    }

    public long getTickDelay() {
        return tickDelay;
    }

    public void setTickDelay(long tickDelay) {
        this.tickDelay = tickDelay;
        // Only a positive delay clears infinite; setting 0 or a negative value leaves the flag as
        // it was.
        if(tickDelay > 0) {
            this.infinite = false;
        }
    }

    public Cooldown setIgnoreAlacrity() {
        this.ignoreAlacrity = true;
        return this;
    }

    public float getCooldownPercent(LivingEntity user) {
        var level = user.m_9236_();
        this.end = level.m_46467_();
        long diff = this.end - this.start;
        long goal = this.tickDelay;
        // E.g. start 1000, now 1050 and delay 200 give 0.25; the result is 1 once the elapsed time
        // reaches the delay, or when the delay is 0.
        if(diff < goal && goal != 0.0f) {
            return ((float)diff / (float)goal);
        }
        return 1f;
    }

    @Override
    public CompoundTag serializeNBT() {
        var tag = new CompoundTag();
        tag.m_128356_("delay", tickDelay);
        tag.m_128356_("start", start);
        tag.m_128356_("end", end);
        tag.m_128379_("override", override);
        tag.m_128379_("ignoreAlacrity", ignoreAlacrity);
        return tag;
    }

    @Override
    public void deserializeNBT(CompoundTag nbt) {
        this.tickDelay = nbt.m_128454_("delay");
        this.start = nbt.m_128454_("start");
        this.end = nbt.m_128454_("end");
        this.override = nbt.m_128471_("override");
        this.ignoreAlacrity = nbt.m_128471_("ignoreAlacrity");
    }

    public boolean checkAndReset(LivingEntity user) {
        // The infinite test comes first, so an infinite cooldown returns false here even after
        // setOverride, although check alone would return true.
        if(!infinite && check(user)) {
            reset(user);
            return true;
        }
        return false;
    }

    public boolean checkAndReset(Level level) {
        if(!infinite && check(level)) {
            reset(level);
            return true;
        }
        return false;
    }

    public boolean check(LivingEntity user) {
        this.end = user.m_9236_().m_46467_();
        long diff = this.end - this.start;
        // start > end counts as ready, so a start stamped later than the current game time does
        // not block use.
        return override || (!infinite && (start > end || diff >= getAlacrityDelay(user)));
    }

    public boolean check(Level level) {
        this.end = level.m_46467_();
        long diff = this.end - this.start;
        return override || (!infinite && (start > end || diff >= tickDelay));
    }

    public void reset(LivingEntity user) {
        reset(user.m_9236_());
    }

    public void reset(Level level) {
        start = level.m_46467_();
        end = start;
        this.override = false;
    }

    public void setOverride() {
        override = true;
    }

    public void forceReady(LivingEntity entity) {
        // check runs only to refresh end, and its result is discarded. Moving start back by
        // tickDelay makes the next check pass for a non-negative delay, since the alacrity delay
        // is then never longer than tickDelay.
        check(entity);
        this.start = (this.end - this.tickDelay);
    }

    public void forceReady(Level level) {
        check(level);
        this.start = (this.end - this.tickDelay);
    }

    private long getAlacrityDelay(LivingEntity entity) {
        if(ignoreAlacrity) {
            return tickDelay;
        } else {
            var alacrity = (long) GahStats.of(entity).alacrity();
            if(alacrity <= 0) {
                return tickDelay;
            } else {
                // E.g. delay 200 with alacrity 50 gives 150, while alacrity 300 gives max(20,
                // -100) = 20, so the delay is floored at delay / 10. Alacrity is truncated to long
                // before this.
                return Math.max((tickDelay / 10), (tickDelay - alacrity));
            }
        }
    }

}
