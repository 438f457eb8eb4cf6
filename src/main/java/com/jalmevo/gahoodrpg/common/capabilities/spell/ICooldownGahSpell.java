/*
 * Adds a Cooldown to a spell, with a delay that the implementing class computes. The delay is
 * pushed into the Cooldown when the spell is enabled and again after loading. The saved NBT holds
 * only the cooldown's own tag, under the key "cooldown".
 */
package com.jalmevo.gahoodrpg.common.capabilities.spell;

import com.jalmevo.gahoodrpg.common.data.Cooldown;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.player.Player;

public interface ICooldownGahSpell extends IGahSpell {

    Cooldown getCooldown();
    long getCooldownDelay();

    default void updateCooldown(long delay) {
        getCooldown().setTickDelay(delay);
    }

    /**
     * Recomputes the delay from the spell's current state, such as its spell points, and applies
     * it.
     */
    default void updateCooldown() {
        updateCooldown(getCooldownDelay());
    }

    @Override
    default void onEnable(Player player) {
        IGahSpell.super.onEnable(player);
        updateCooldown();
    }

    @Override
    default CompoundTag serializeNBT() {
        final CompoundTag nbt = new CompoundTag();
        nbt.m_128365_("cooldown", getCooldown().serializeNBT());
        return nbt;
    }

    @Override
    default void deserializeNBT(CompoundTag nbt) {
        getCooldown().deserializeNBT(nbt.m_128469_("cooldown"));
        // Loading happens before this call, so the delay that ends up applied is the one computed
        // from the current state.
        updateCooldown();
    }
}
