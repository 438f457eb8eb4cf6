/*
 * Provides the shared behaviour of a role: an experience total turned into a capped level, level
 * progress, and spell points spent on primary spells. Concrete roles override the name, equipment
 * test and spell id lists, which here return null or false. The spell lookups resolve those ids
 * through the player's CommonPlayerCapability. Level and threshold use the same curve, level =
 * floor(sqrt(exp) × modifier) and threshold = (level / modifier)² + 1, so the two stay consistent.
 */
package com.jalmevo.gahoodrpg.common.capabilities.data.role;

import com.jalmevo.gahoodrpg.common.capabilities.Capabilities;
import com.jalmevo.gahoodrpg.common.capabilities.CommonPlayerCapability;
import com.jalmevo.gahoodrpg.common.capabilities.data.spell.IGahSpell;
import com.jalmevo.gahoodrpg.common.capabilities.data.spell.ILevelingGahSpell;

import java.util.List;
import java.util.UUID;
import java.util.stream.Stream;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;

public abstract class GahRole implements IGahRole {

    //region Variables
    private int experience = 0;
    //endregion

    //region Implementation
    @Override
    public int getLevel() {
        // With the default cap of 25, experience above the level-25 threshold of 27778 still
        // reports level 25.
        return Math.min(getMaxLevel(), getLevel(experience));
    }

    @Override
    public void addExperience(int exp) { experience += exp; }

    @Override
    public void setExperience(int exp) { experience = exp; }

    @Override
    public int getExperience() { return experience; }

    @Override
    public int calculateExperienceTo(int level) {
        // Example with the default 0.15: level 1 gives (6.67)² = 44.4, truncated to 44, plus 1 is
        // 45. getLevel reads 44 exp as level 0 and 45 as level 1.
        return (int) Math.pow(level / getXPModifier(), 2) + 1;
    }

    @Override
    public float getLevelPercent() {
        int currentLevel = getLevel();
        // At the cap there is no next level to measure against, so progress is reported as 0.
        if (currentLevel == getMaxLevel()) return 0f;

        int currentLevelXP = calculateExperienceTo(currentLevel);
        int nextLevelXP = calculateExperienceTo(currentLevel + 1);
        // Using the example thresholds, 10690 exp at level 15 gives 689 / 1377, about 0.5. The
        // result is clamped to the range 0 to 1.
        return Math.max(0f, Math.min(1f, (float) (experience - currentLevelXP) / (nextLevelXP - currentLevelXP)));
    }

    @Override
    public int getAvailablePoints(Player player) {
        // Each level grants one point, so a level 5 role with 3 points in primary spells has 2
        // left.
        return getLevel() - getUsedPoints(player);
    }

    @Override
    public void reset(Player player) {
        experience = 0;
        // Only primary spells carry points; secondary and passive spells are left as they are.
        getPrimarySpells(player).forEach(spell -> spell.setSpellPoints(0));
    }

    //region Overrides
    @Override
    public Component getName() { return null; }

    @Override
    public Component getWeaponDescription() { return null; }

    @Override
    public boolean isUsingRoleEquipment(Player player) { return false; }

    @Override
    public List<UUID> getPrimarySpellIds() { return null; }

    @Override
    public List<UUID> getSecondarySpellIds() { return null; }

    @Override
    public UUID getPassiveSpellId() { return null; }

    @Override
    public int getUsedPoints(Player player) {
        return getPrimarySpells(player)
                .stream()
                .mapToInt(ILevelingGahSpell::getSpellPoints)
                .sum();
    }

    @Override
    public boolean hasSpell(UUID spellId) {
        // The id getters are called fresh on each call, and their base versions return null. A
        // subclass must therefore override them before this method or the spell lookups can be
        // used.
        return Stream
                .concat(Stream
                        .concat(getPrimarySpellIds().stream(), getSecondarySpellIds().stream()),
                        Stream.of(getPassiveSpellId())
                )
                .anyMatch(spellId::equals);
    }

    @Override
    public List<IGahSpell> getAllSpells(Player player) {
        CommonPlayerCapability cap = Capabilities.commonPlayer(player);
        return Stream
                .concat(Stream
                        .concat(getPrimarySpellIds().stream(), getSecondarySpellIds().stream()),
                        Stream.of(getPassiveSpellId())
                )
                .map(cap::getSpell)
                .toList();
    }

    @Override
    public List<ILevelingGahSpell> getPrimarySpells(Player player) {
        CommonPlayerCapability cap = Capabilities.commonPlayer(player);
        // Every primary spell must implement ILevelingGahSpell, since each looked-up spell is cast
        // to it.
        return getPrimarySpellIds().stream()
                .map(cap::getSpell)
                .map(spell -> (ILevelingGahSpell) spell)
                .toList();
    }

    @Override
    public List<IGahSpell> getSecondarySpells(Player player) {
        CommonPlayerCapability cap = Capabilities.commonPlayer(player);
        return getSecondarySpellIds().stream().map(cap::getSpell).toList();
    }

    @Override
    public IGahSpell getPassiveSpell(Player player) {
        CommonPlayerCapability cap = Capabilities.commonPlayer(player);
        return cap.getSpell(getPassiveSpellId());
    }
    //endregion

    private int getLevel(int experience) {
        // Example: 2000 exp gives sqrt 44.72 × 0.15 = 6.71, floored to level 6; the cap is applied
        // afterwards in getLevel().
        return (int) Math.floor(Math.sqrt(experience) * getXPModifier());
    }
    //endregion

}
