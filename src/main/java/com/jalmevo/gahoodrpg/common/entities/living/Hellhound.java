/*
 * Hellhound monster on GahMonsterBase: its State and AnimationState enums encode themselves as
 * ordinals, and the decode methods index values() with the stored int. Two added goals drive it.
 * RandomSniffGoal, at priority 9, moves the entity from IDLE to SNIFF for the sniff animation's
 * tick duration and then back to IDLE. HellhoundStrollGoal, at priority 10, wanders only while the
 * state is IDLE and switches between the WALK and IDLE animations as it starts and stops, so the
 * entity state acts as the lock between the two goals.
 */
package com.jalmevo.gahoodrpg.common.entities.living;

import com.jalmevo.gahoodrpg.common.entities.GahAnimationState;
import com.jalmevo.gahoodrpg.common.entities.GahEntityState;
import com.jalmevo.gahoodrpg.utils.TimeUtils;
import com.google.common.collect.Lists;

import java.util.ArrayList;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.level.Level;

import software.bernie.geckolib.core.animation.RawAnimation;

public class Hellhound extends GahMonsterBase<Hellhound.State, Hellhound.AnimationState> {

  private static final RawAnimation IDLE_ANIMATION = RawAnimation.begin().thenLoop("animation.hellhound.idle");
  private static final RawAnimation WALK_ANIMATION = RawAnimation.begin().thenLoop("animation.hellhound.walk");
  /**
   * Sniff and howl play once and hold their last frame; the sniff goal ends on its tickDuration
   * rather than on the animation.
   */
  private static final RawAnimation SNIFF_ANIMATION = RawAnimation.begin().thenPlayAndHold("animation.hellhound.sniff");
  private static final RawAnimation HOWL_ANIMATION = RawAnimation.begin().thenPlayAndHold("animation.hellhound.howl");

  public enum State implements GahEntityState {
    IDLE, SNIFF, ATTACK, HOWL;

    @Override public int value() { return ordinal(); }
  }

  public enum AnimationState implements GahAnimationState {
    /**
     * The looping IDLE and WALK carry -1, which nothing here reads.
     */
    IDLE(IDLE_ANIMATION, -1),
    WALK(WALK_ANIMATION, -1),
    SNIFF(SNIFF_ANIMATION, TimeUtils.secondsToTicks(2.0F)),
    HOWL(HOWL_ANIMATION, TimeUtils.secondsToTicks(1.0F));

    private final RawAnimation animation;
    private final int tickDuration;

    AnimationState(RawAnimation animation, int tickDuration) {
      this.animation = animation;
      this.tickDuration = tickDuration;
    }

    @Override public int value() { return ordinal(); }
    @Override public RawAnimation animation() { return animation; }
  }

  public Hellhound(EntityType<? extends Hellhound> entityType, Level level) {
    super(entityType, level);
  }

  @Override
  protected AnimationState valueToAnimationState(int value) {
    // Any int outside 0..3 throws ArrayIndexOutOfBoundsException; the same holds for
    // valueToEntityState.
    return AnimationState.values()[value];
  }

  @Override
  protected State valueToEntityState(int value) {
    return State.values()[value];
  }

  @Override
  protected void m_8099_() {
    super.m_8099_();
    f_21345_.m_25352_(9, new RandomSniffGoal());
    f_21345_.m_25352_(10, new HellhoundStrollGoal());
  }

  private class HellhoundStrollGoal extends WaterAvoidingRandomStrollGoal {
    public HellhoundStrollGoal() {
      super(Hellhound.this, .75D);
    }

    @Override public boolean m_8036_() {
      if (getEntityState() != State.IDLE) { return false; }
      return super.m_8036_();
    }

    @Override public boolean m_8045_() {
      // Stops once something moves the state off IDLE, such as the sniff goal claiming SNIFF.
      if (super.m_8045_()) {
        return getEntityState() == State.IDLE;
      }
      return false;
    }

    @Override public void m_8056_() {
      super.m_8056_();
      setAnimationState(AnimationState.WALK);
    }

    @Override public void m_8041_() {
      super.m_8041_();
      setAnimationState(AnimationState.IDLE);
    }
  }

  private class RandomSniffGoal extends Goal {
    /**
     * Counts ticks since the goal started; reset in m_8056_.
     */
    int useTick = 0;

    @Override public boolean m_8036_() {
      // Both values are computed before allChecksPass, so the 1-in-50 roll is drawn even when the
      // state is not IDLE.
      final ArrayList<Boolean> checks = Lists.newArrayList(
        getEntityState() == State.IDLE,
        rollRandom(50)
      );
      if (!allChecksPass(checks)) {
        return false;
      }
      // The state is claimed inside the start check, which blocks the stroll goal from starting
      // and ends one that is already running.
      setEntityState(State.SNIFF);
      return true;
    }

    @Override public boolean m_8045_() {
      // Runs while useTick is below the SNIFF duration; e.g. a duration of 40 continues through
      // ticks 0 to 39.
      return useTick < AnimationState.SNIFF.tickDuration;
    }

    @Override public boolean m_183429_() { return true; }

    @Override public void m_8037_() {
      super.m_8037_();
      ++useTick;
    }

    @Override public void m_8056_() {
      super.m_8056_();
      useTick = 0;
      setAnimationState(AnimationState.SNIFF);
    }

    @Override public void m_8041_() {
      super.m_8041_();
      // Restores IDLE for both state and animation whether the sniff ran its full length or was
      // cut short.
      setEntityState(State.IDLE);
      setAnimationState(AnimationState.IDLE);
    }
  }
}
