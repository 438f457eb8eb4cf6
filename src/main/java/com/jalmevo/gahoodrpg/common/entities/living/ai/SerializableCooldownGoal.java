/*
 * Adds a Cooldown to SerializableGoal and saves and loads it under the "cooldown" key of the
 * goal's tag.
 */
package com.jalmevo.gahoodrpg.common.entities.living.ai;

import com.jalmevo.gahoodrpg.common.data.Cooldown;

import net.minecraft.nbt.CompoundTag;

public abstract class SerializableCooldownGoal extends SerializableGoal {
    protected final Cooldown cooldown;

    public SerializableCooldownGoal(int cooldownTicks) {
        this.cooldown = new Cooldown(cooldownTicks);
    }

    @Override
    public CompoundTag serializeNBT() {
        // Builds a fresh tag holding only the cooldown, so a subclass with more state must add
        // that state to this tag itself.
        CompoundTag nbt = new CompoundTag();
        nbt.m_128365_("cooldown", cooldown.serializeNBT());
        return nbt;
    }

    @Override
    public void deserializeNBT(CompoundTag compoundTag) {
        cooldown.deserializeNBT(compoundTag.m_128469_("cooldown"));
    }
}
