/*
 * Tracks a role's experience and derives its level from it as floor(sqrt(experience) * modifier),
 * capped at the maximum level. Progress toward the next level and spare spell points are computed
 * from that level. Subclasses supply the primary and passive spell id lists. The spell methods
 * resolve those ids into spell objects through the player's common capability, and the points in
 * use are the sum of spell points on the primary spells.
 */
package com.jalmevo.gahoodrpg.common.capabilities.role;

import com.jalmevo.gahoodrpg.common.capabilities.Capabilities;
import com.jalmevo.gahoodrpg.common.capabilities.CommonPlayerCapability;
import com.jalmevo.gahoodrpg.common.capabilities.spell.IGahSpell;
import com.jalmevo.gahoodrpg.common.capabilities.spell.ILevelingGahSpell;

import java.util.List;
import java.util.UUID;
import java.util.stream.Stream;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;

public abstract class GahRole implements IGahRole {

    /**
     * Raw total with no bounds applied; getLevel recomputes the level from it on each call.
     */
    private int experience;

    public GahRole() {
        experience = 0;
    }

    @Override
    public int getLevel() {
        return Math.min(getMaxLevel(), getLevel(experience));
    }

    @Override
    public void addExperience(int exp) {
        experience += exp;
    }

    @Override
    public void setExperience(int exp) {
        experience = exp;
    }

    @Override
    public int getExperience() {
        return experience;
    }

    @Override
    public int calculateExperienceTo(int level) {
        // The int cast truncates, so the +1 keeps the result at or past the threshold. For level
        // 1, (1 / 0.15)^2 ≈ 44.4 truncates to 44, which maps back to level 0. The returned 45
        // gives floor(6.708 * 0.15) = 1.
        return (int)Math.pow(level / getXPModifier(), 2.0) + 1;
    }

    @Override
    public float getLevelPercent() {
        final int currentLevel = getLevel();
        // At the cap there is no next level, so progress reads 0.
        if (currentLevel == getMaxLevel()) {
            return 0.0F;
        }
        // Level 0 counts from 0, since calculateExperienceTo(0) returns 1. For 100 experience the
        // level is 1, the base is 45 and the next threshold is 178, giving (100 - 45) / 133 ≈
        // 0.41.
        final int currentLevelXP = currentLevel == 0 ? 0 : calculateExperienceTo(currentLevel);
        final int nextLevelXP = calculateExperienceTo(currentLevel + 1);
        return Math.max(0.0F, Math.min(1.0F, (float)(experience - currentLevelXP) / (float)(nextLevelXP - currentLevelXP)));
    }

    @Override
    public int getAvailablePoints(Player player) {
        return getLevel() - getUsedPoints(player);
    }

    @Override
    public void reset(Player player) {
        experience = 0;
        // Only primary spells hold points; passive spells keep their state.
        getPrimarySpells(player).forEach(spell -> spell.setSpellPoints(0));
    }

    @Override
    public Component getName() {
        return null;
    }

    @Override
    public Component getWeaponDescription() {
        return null;
    }

    @Override
    public boolean isUsingRoleEquipment(Player player) {
        return false;
    }

    @Override
    public List<UUID> getPrimarySpellIds() {
        // hasSpell and the spell-list methods call stream() on this result, so a subclass must
        // return a list here and in getPassiveSpellIds.
        return null;
    }

    @Override
    public List<UUID> getPassiveSpellIds() {
        return null;
    }

    @Override
    public int getUsedPoints(Player player) {
        return getPrimarySpells(player).stream().mapToInt(ILevelingGahSpell::getSpellPoints).sum();
    }

    @Override
    public boolean hasSpell(UUID spellId) {
        return Stream.concat(getPrimarySpellIds().stream(), getPassiveSpellIds().stream())
            .anyMatch(spellId::equals);
    }

    @Override
    public List<IGahSpell> getAllSpells(Player player) {
        final CommonPlayerCapability cap = Capabilities.commonPlayer(player);
        return Stream.concat(getPrimarySpellIds().stream(), getPassiveSpellIds().stream())
            .map(cap::getSpell)
            .toList();
    }

    @Override
    public List<ILevelingGahSpell> getPrimarySpells(Player player) {
        final CommonPlayerCapability cap = Capabilities.commonPlayer(player);
        // Each spell is cast to ILevelingGahSpell, so a primary id whose spell is not a leveling
        // spell throws ClassCastException while the list is built.
        return getPrimarySpellIds().stream()
            .map(cap::getSpell)
            .map(spell -> (ILevelingGahSpell)spell)
            .toList();
    }

    @Override
    public List<IGahSpell> getPassiveSpells(Player player) {
        final CommonPlayerCapability cap = Capabilities.commonPlayer(player);
        return getPassiveSpellIds().stream()
            .map(cap::getSpell)
            .toList();
    }

    private int getLevel(int experience) {
        // Negative experience makes sqrt return NaN, which the int cast turns into 0.
        return (int)Math.floor(Math.sqrt(experience) * getXPModifier());
    }
}
