/*
 * Declares the contract for a role stored as capability data. It covers experience and level
 * queries, point accounting, display texts, and the primary, secondary and passive spell ids with
 * their resolved spells. The defaults supply a 0.15 experience modifier, a level cap of 25, and
 * NBT handling that writes only the experience total. A reloaded role therefore recovers its level
 * and nothing else from the tag.
 */
package com.jalmevo.gahoodrpg.common.capabilities.data.role;

import com.jalmevo.gahoodrpg.common.capabilities.data.ICapabilityData;
import com.jalmevo.gahoodrpg.common.capabilities.data.spell.IGahSpell;
import com.jalmevo.gahoodrpg.common.capabilities.data.spell.ILevelingGahSpell;

import java.util.List;
import java.util.UUID;
import java.util.stream.Stream;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;

public interface IGahRole extends ICapabilityData {

    //region Constants
    double DEFAULT_XP_LEVEL_DIVIDER_MOD = 0.15;
    int DEFAULT_MAX_LEVEL = 25;
    //endregion

    //region Level Adjustments
    default double getXPModifier() { return DEFAULT_XP_LEVEL_DIVIDER_MOD; }
    default int getMaxLevel() { return DEFAULT_MAX_LEVEL; }
    //endregion

    //region General Info
    int getLevel();

    void addExperience(int exp);
    void setExperience(int exp);
    int getExperience();
    int calculateExperienceTo(int level);
    float getLevelPercent();
    int getAvailablePoints(Player player);
    int getUsedPoints(Player player);

    void reset(Player player);

    Component getName();
    Component getWeaponDescription();

    boolean isUsingRoleEquipment(Player player);

    boolean hasSpell(UUID spellId);

    default List<UUID> getAllSpellIds() {
        // Ids come out as primary, then secondary, with the passive id last.
        return Stream
                .concat(Stream
                    .concat(getPrimarySpellIds().stream(), getSecondarySpellIds().stream()),
                    Stream.of(getPassiveSpellId())
                ).toList();
    }

    List<UUID> getPrimarySpellIds();
    List<UUID> getSecondarySpellIds();
    UUID getPassiveSpellId();

    List<IGahSpell> getAllSpells(Player player);
    List<ILevelingGahSpell> getPrimarySpells(Player player);
    List<IGahSpell> getSecondarySpells(Player player);
    IGahSpell getPassiveSpell(Player player);
    //endregion

    //region ICapabilityData Implementation
    @Override
    default CompoundTag serializeNBT() {
        CompoundTag nbt = new CompoundTag();
        nbt.m_128405_("experience", getExperience());
        return nbt;
    }

    @Override
    default void deserializeNBT(CompoundTag nbt) {
        setExperience(nbt.m_128451_("experience"));
    }
    //endregion

}
