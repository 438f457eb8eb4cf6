/*
 * Skeleton variant with a reworked goal set: after the inherited goals are registered it adds a
 * RangedBowAttackGoal at priority 4 and then removes every goal that skeletonGoalRemovalFilter
 * matches, namely the sun-restricting, sun-fleeing and entity-avoiding ones. m_32164_ is emptied
 * and m_21527_ returns false.
 */
package com.jalmevo.gahoodrpg.common.entities.living;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.goal.AvoidEntityGoal;
import net.minecraft.world.entity.ai.goal.FleeSunGoal;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.RangedBowAttackGoal;
import net.minecraft.world.entity.ai.goal.RestrictSunGoal;
import net.minecraft.world.entity.monster.Skeleton;
import net.minecraft.world.level.Level;

public class GahSkeleton extends Skeleton implements IGahMob {

  public GahSkeleton(EntityType<? extends Skeleton> skeleton, Level level) {
    super(skeleton, level);
  }

  @Override
  protected void m_8099_() {
    super.m_8099_();
    // Speed modifier 1.5, attack interval 5 ticks and attack radius 15.
    f_21345_.m_25352_(4, new RangedBowAttackGoal<>(this, 1.5D, 5, 15F));
    f_21345_.m_262460_(this::skeletonGoalRemovalFilter);
  }

  @Override public void m_32164_() {/* Weapon goal reassessment is disabled */}
  @Override protected boolean m_21527_() { return false; }

  private boolean skeletonGoalRemovalFilter(Goal goalToCheck) {
    return goalToCheck instanceof RestrictSunGoal ||
      goalToCheck instanceof FleeSunGoal ||
      goalToCheck instanceof AvoidEntityGoal;
  }
}
