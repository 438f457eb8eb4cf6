/*
 * Adds a cooldown to a spell and keeps its tick delay derived from getCooldownDelay. The delay is
 * applied when the spell is enabled and again after the cooldown is loaded from NBT.
 */
package com.jalmevo.gahoodrpg.common.capabilities.data.spell;

import com.jalmevo.gahoodrpg.common.capabilities.data.Cooldown;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.player.Player;

public interface ICooldownGahSpell extends IGahSpell {

    Cooldown getCooldown();
    int getCooldownDelay();

    default void updateCooldown(int delay) {
        this.getCooldown().setTickDelay(delay);
    }

    default void updateCooldown() {
        this.updateCooldown(this.getCooldownDelay());
    }

    @Override
    default void onEnable(Player player) {
        IGahSpell.super.onEnable(player);
        this.updateCooldown();
    }

    @Override
    default CompoundTag serializeNBT() {
        final CompoundTag nbt = new CompoundTag();
        // The cooldown's own tag is wrapped under the key cooldown.
        nbt.m_128365_("cooldown", this.getCooldown().serializeNBT());
        return nbt;
    }

    @Override
    default void deserializeNBT(CompoundTag nbt) {
        this.getCooldown().deserializeNBT(nbt.m_128469_("cooldown"));
        // Runs after loading, so the delay in effect matches the spell's current state, such as
        // its spell points.
        this.updateCooldown();
    }
}
