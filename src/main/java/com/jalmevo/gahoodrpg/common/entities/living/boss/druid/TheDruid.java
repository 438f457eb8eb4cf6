/*
 * Defines the druid boss: its behaviour states and animation states, lookups from stored integers
 * back to those states, a helper that picks a random standable spot around a point, and its three
 * goals. value() returns the ordinal, and valueToEntityState and valueToAnimationState index
 * values() with it, so the two must stay in step. The goals share DruidState: each one starts only
 * from IDLE and claims PLANT or SHOOT. That claim keeps the others from starting until it is
 * reset.
 */
package com.jalmevo.gahoodrpg.common.entities.living.boss.druid;

import com.jalmevo.gahoodrpg.common.Sounds;
import com.jalmevo.gahoodrpg.common.entities.GahAnimationState;
import com.jalmevo.gahoodrpg.common.entities.GahEntityState;
import com.jalmevo.gahoodrpg.common.entities.living.boss.GahBossBase;
import com.jalmevo.gahoodrpg.common.entities.living.boss.druid.ai.PlantChomplantGoal;
import com.jalmevo.gahoodrpg.common.entities.living.boss.druid.ai.ShootPoisonShotsGoal;
import com.jalmevo.gahoodrpg.common.entities.living.boss.druid.ai.ShootRootingVineGoal;
import com.jalmevo.gahoodrpg.utils.TimeUtils;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;

public class TheDruid extends GahBossBase<TheDruid.DruidState, TheDruid.DruidAnimationState> {

    public enum DruidState implements GahEntityState {
        IDLE, PLANT, SHOOT;
        /**
         * Because value is the ordinal, reordering or inserting constants changes the integers
         * that valueToEntityState maps back.
         */
        public int value() { return ordinal(); }
    }

    public enum DruidAnimationState implements GahAnimationState {
        /**
         * Only PLANT and SHOOT durations are read by the goals (PlantChomplantGoal and
         * ShootRootingVineGoal); IDLE and WALK carry -1 because nothing times them.
         */
        IDLE(IDLE_ANIMATION, -1),
        WALK(WALK_ANIMATION, -1),
        PLANT(PLANT_ANIMATION, TimeUtils.secondsToTicks(1)),
        SHOOT(SHOOT_ANIMATION, TimeUtils.secondsToTicks(1));

        private final RawAnimation animation;
        private final int duration;
        private DruidAnimationState(RawAnimation animation, int duration) {
            this.animation = animation;
            this.duration = duration;
        }

        public int value(){ return this.ordinal(); }
        public RawAnimation animation() { return this.animation; }
        public int duration() { return this.duration; }
    }

    private static final RawAnimation IDLE_ANIMATION = RawAnimation.begin().thenLoop("animation.druid.idle");
    private static final RawAnimation WALK_ANIMATION = RawAnimation.begin().thenLoop("animation.druid.walk");
    private static final RawAnimation PLANT_ANIMATION = RawAnimation.begin().thenLoop("animation.druid.plant");
    private static final RawAnimation SHOOT_ANIMATION = RawAnimation.begin().thenLoop("animation.druid.shoot");

    public TheDruid(EntityType<? extends GahBossBase> entityType, Level level) {
        super(entityType, level);
    }

    /**
     * Tries up to five random directions on a horizontal circle of radius range around
     * startPosition, keeping startPosition's height. A candidate is accepted when m_60795_ is true
     * for its block and false for the block beneath. If all five fail the result is empty, with no
     * fallback.
     */
    public Optional<BlockPos> generateRandomPositionFrom(Vec3 startPosition, double range) {
        final Level level = this.m_9236_();
        for (int times = 0; times < 5; times++) {
            final double randomAngle = this.m_217043_().m_188500_() * 2 * Math.PI;
            final double randomX = Math.cos(randomAngle);
            final double randomZ = Math.sin(randomAngle);
            // Example: angle 0 gives direction (1, 0, 0), so with range 5 from (10.5, 64, 3.2) the
            // candidate is block (15, 64, 3).
            final Vec3 randomDirection = (new Vec3(randomX, 0, randomZ)).m_82541_();
            final Vec3 newPosVec3 = startPosition.m_82549_(randomDirection.m_82490_(range));

            BlockPos newPos = new BlockPos((int)Math.floor(newPosVec3.f_82479_), (int)Math.floor(startPosition.f_82480_), (int)Math.floor(newPosVec3.f_82481_));
            final BlockState newPosState = level.m_8055_(newPos);
            final BlockState newPosBelowState = level.m_8055_(newPos.m_7495_());
            if (newPosState.m_60795_() && !newPosBelowState.m_60795_()) {
                return Optional.of(newPos);
            }
        }

        return Optional.empty();
    }

    @Override
    protected DruidAnimationState valueToAnimationState(int value) {
        // value must be 0 to 3; any other index throws ArrayIndexOutOfBoundsException.
        return DruidAnimationState.values()[value];
    }

    @Override
    protected DruidState valueToEntityState(int value) {
        // value must be 0 to 2; any other index throws ArrayIndexOutOfBoundsException.
        return DruidState.values()[value];
    }

    @Nullable
    @Override
    protected RawAnimation getCurrentAnimation(AnimationState<GeoAnimatable> event) {
        // The event is ignored: the clip depends only on the stored animation state, so goals
        // change what plays by calling setAnimationState.
        return this.getAnimationState().animation;
    }

    @Nullable
    @Override
    protected SoundEvent getBossMusic() {
        return Sounds.BOSS_MUSIC.get();
    }

    @Override
    protected boolean m_6125_() { return false; }

    @Override
    protected void registerBossGoals(GoalSelector goalSelector) {
        // Lower numbers win in a GoalSelector, so planting outranks the vine, which outranks the
        // poison volley. All three also require DruidState IDLE before starting.
        goalSelector.m_25352_(1, new PlantChomplantGoal(this));
        goalSelector.m_25352_(2, new ShootRootingVineGoal(this));
        goalSelector.m_25352_(3, new ShootPoisonShotsGoal(this));
    }
}
