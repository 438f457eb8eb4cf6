/*
 * Tracks an experience total and turns it into a level with a square-root curve;
 * calculateExperienceTo is the inverse and gives the experience at which a level starts.
 * Experience starts at 1 and is capped at the threshold of maxLevel. Subclasses say how many
 * points are spent and what a reset does.
 */
package com.jalmevo.gahoodrpg.common.capabilities.data;

import net.minecraft.world.entity.player.Player;

public abstract class ExperienceBasedData implements ICapabilityData {

  private final double xpLevelDividerMod;
  private final int maxLevel;
  private int experience;

  public ExperienceBasedData(double xpLevelDividerMod, int maxLevel) {
    this.xpLevelDividerMod = xpLevelDividerMod;
    this.maxLevel = maxLevel;
    experience = 1;
  }

  public void addExperience(int experience) {
    this.experience += experience;
    this.experience = Math.min(
      this.experience, calculateExperienceTo(maxLevel)
    );
  }

  public void resetExperience(Player player) {
    experience = 1;
    onExperienceReset(player);
  }

  public int getExperience() {
    return experience;
  }

  public int getLevel() {
    return Math.min(maxLevel, getLevel(experience));
  }

  /**
   * Level 0 still yields one point, so a fresh instance with nothing spent has 1 available.
   */
  public int getAvailablePoints(Player player) {
    return 1 + getLevel() - getUsedPoints(player);
  }

  public abstract int getUsedPoints(Player player);

  public float getLevelPercent() {
    int currentLevel = getLevel();
    if (currentLevel == maxLevel) {
      return 1;
    }
    int currentLevelXP = calculateExperienceTo(currentLevel);
    int nextLevelXP = calculateExperienceTo(currentLevel + 1);
    // The result is the fraction of the way from the current level's threshold to the next one,
    // capped at 1.
    return Math.min(1, (float) (experience - currentLevelXP) / (nextLevelXP - currentLevelXP));
  }

  public int getLevel(int experience) {
    return (int) Math.floor(Math.sqrt(experience) * xpLevelDividerMod);
  }

  /**
   * For example, with a mod of 0.5, level 3 gives (3 / 0.5)^2 + 1 = 37, and getLevel(37) =
   * floor(6.08 * 0.5) = 3.
   */
  public int calculateExperienceTo(int level) {
    return (int) Math.pow(((double) level / xpLevelDividerMod), 2) + 1;
  }

  protected abstract void onExperienceReset(Player player);
}
