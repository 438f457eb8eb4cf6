/*
 * Gives a spell a spell-point level and stores that level under the key spellPoints. The spell
 * becomes usable only once at least one point is assigned.
 */
package com.jalmevo.gahoodrpg.common.capabilities.data.spell;

import net.minecraft.nbt.CompoundTag;

public interface ILevelingGahSpell extends IGahSpell {

    int getSpellPoints();
    void setSpellPoints(int spellPoints);

    @Override
    default boolean canUse() {
        // Zero or negative points make the spell unusable.
        return this.getSpellPoints() > 0;
    }

    @Override
    default CompoundTag serializeNBT() {
        final CompoundTag nbt = new CompoundTag();
        nbt.m_128405_("spellPoints", this.getSpellPoints());
        return nbt;
    }

    @Override
    default void deserializeNBT(CompoundTag nbt) {
        this.setSpellPoints(nbt.m_128451_("spellPoints"));
    }
}
