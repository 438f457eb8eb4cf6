/*
 * Defines the role contract with default values for the leveling curve: modifier 0.15 and a cap of
 * 25. setLevel turns a level into an experience total. Saving and loading NBT carry only
 * experience, from which level and progress are rebuilt.
 */
package com.jalmevo.gahoodrpg.common.capabilities.role;

import com.jalmevo.gahoodrpg.common.capabilities.spell.IGahSpell;
import com.jalmevo.gahoodrpg.common.capabilities.spell.ILevelingGahSpell;

import java.util.List;
import java.util.UUID;
import java.util.stream.Stream;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.common.util.INBTSerializable;

public interface IGahRole extends INBTSerializable<CompoundTag> {

    /**
     * Multiplier in level = floor(sqrt(experience) * modifier); a smaller value makes every level
     * need more experience.
     */
    double DEFAULT_XP_LEVEL_DIVIDER_MOD = 0.15D;
    int DEFAULT_MAX_LEVEL = 25;

    default double getXPModifier() {
        return DEFAULT_XP_LEVEL_DIVIDER_MOD;
    }

    default int getMaxLevel() {
        return DEFAULT_MAX_LEVEL;
    }

    int getLevel();

    default void setLevel(int level) {
        // Levels above the cap are clamped, and the threshold experience for that level is stored.
        // With GahRole's formula, setLevel(3) stores (3 / 0.15)^2 + 1 = 401, which reads back as
        // level 3.
        final int levelToSet = Math.min(getMaxLevel(), level);
        setExperience(calculateExperienceTo(levelToSet));
    }

    void addExperience(int exp);
    void setExperience(int exp);
    int getExperience();

    /**
     * @param level The level to calculate the amount of experience needed to obtain.
     * @return The amount of experience required for level of {@code level}.
     */
    int calculateExperienceTo(int level);

    /**
     * @return A value between {@code 0.0F-1.0F} representing the progress to the next level.
     */
    float getLevelPercent();

    int getAvailablePoints(Player player);

    int getUsedPoints(Player player);

    void reset(Player player);

    Component getName();

    Component getWeaponDescription();

    boolean isUsingRoleEquipment(Player player);

    boolean hasSpell(UUID spellId);

    default List<UUID> getAllSpellIds() {
        // Primary ids come first, then passive ids.
        return Stream.concat(getPrimarySpellIds().stream(), getPassiveSpellIds().stream())
            .toList();
    }

    List<UUID> getPrimarySpellIds();
    List<UUID> getPassiveSpellIds();

    List<IGahSpell> getAllSpells(Player player);
    List<ILevelingGahSpell> getPrimarySpells(Player player);
    List<IGahSpell> getPassiveSpells(Player player);

    @Override
    default CompoundTag serializeNBT() {
        final CompoundTag nbt = new CompoundTag();
        // Only experience is written, under "experience"; spell points are not part of this tag.
        nbt.m_128405_("experience", getExperience());
        return nbt;
    }

    @Override
    default void deserializeNBT(CompoundTag nbt) {
        setExperience(nbt.m_128451_("experience"));
    }
}
