/*
 * Makes a spell's use depend on its spell points. The spell can be used only with more than zero
 * points, and its NBT holds just the point count, under "spellPoints".
 */
package com.jalmevo.gahoodrpg.common.capabilities.spell;

import net.minecraft.nbt.CompoundTag;

public interface ILevelingGahSpell extends IGahSpell {
    int getSpellPoints();
    void setSpellPoints(int spellPoints);

    @Override
    default boolean canUse() {
        return getSpellPoints() > 0;
    }

    @Override
    default CompoundTag serializeNBT() {
        CompoundTag nbt = new CompoundTag();
        nbt.m_128405_("spellPoints", getSpellPoints());
        return nbt;
    }

    @Override
    default void deserializeNBT(CompoundTag nbt) {
        // The point count goes through setSpellPoints, so any side effect an implementation puts
        // in that setter also runs when the spell is loaded.
        setSpellPoints(nbt.m_128451_("spellPoints"));
    }
}
