/*
 * A gravity-free projectile with a single state and a looping idle animation that roots whatever
 * it damages. On an entity hit it runs the base damage first and then adds a three-second rooted
 * effect. Entity and block hits share one sound. Every stored state value maps back to IDLE, so
 * the lookups here cannot go out of range.
 */
package com.jalmevo.gahoodrpg.common.entities.projectile;

import com.jalmevo.gahoodrpg.common.Sounds;
import com.jalmevo.gahoodrpg.common.combat.effects.MobEffects;
import com.jalmevo.gahoodrpg.common.entities.GahAnimationState;
import com.jalmevo.gahoodrpg.common.entities.GahEntityState;
import com.jalmevo.gahoodrpg.common.registries.ProjectileEntityRegistry;
import com.jalmevo.gahoodrpg.utils.TimeUtils;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;

public class RootingVine extends GahProjectileBase<
    RootingVine.RootingVineState,
    RootingVine.RootingVineAnimationState
>
{
    private static final RawAnimation IDLE_ANIMATION = RawAnimation.begin().thenLoop("animation.rooting_vine.idle");

    public enum RootingVineAnimationState implements GahAnimationState {
        /**
         * Reports a duration of one second converted to ticks through duration().
         */
        IDLE(IDLE_ANIMATION, TimeUtils.secondsToTicks(1));

        RootingVineAnimationState(RawAnimation animation, int duration) {
            this.animation = animation;
            this.duration = duration;
        }

        @Override
        public int value() {
            return ordinal();
        }

        @Override
        public RawAnimation animation() {
            return animation;
        }

        @Override
        public int duration() {
            return duration;
        }

        private final RawAnimation animation;
        private final int duration;
    }

    public enum RootingVineState implements GahEntityState {
        IDLE;

        @Override
        public int value() {
            return ordinal();
        }
    }

    public RootingVine(EntityType<? extends GahProjectileBase<RootingVineState, RootingVineAnimationState>> entityType, Level level) {
        super(entityType, level);
    }

    public RootingVine(LivingEntity owner) {
        super(ProjectileEntityRegistry.ROOTING_VINE.get(), owner);
    }

    @Override
    protected @Nullable RawAnimation getCurrentAnimation(AnimationState<GeoAnimatable> event) {
        // Returns the idle loop directly, whatever the synced animation state is.
        return IDLE_ANIMATION;
    }

    @Override
    protected RootingVineAnimationState valueToAnimationState(int value) {
        // Any value, even out of range, maps to IDLE.
        return RootingVineAnimationState.IDLE;
    }

    @Override
    protected RootingVineState valueToEntityState(int value) {
        return RootingVineState.IDLE;
    }

    @Override
    protected void hurtHitEntity(LivingEntity owner, LivingEntity target) {
        // Base damage is applied before the root effect.
        super.hurtHitEntity(owner, target);
        // Each hit applies a fresh three-second rooted effect.
        target.m_7292_(new MobEffectInstance(MobEffects.ROOTED.get(), TimeUtils.secondsToTicks(3)));
    }

    @Override
    protected @Nullable SoundEvent getHitEntitySoundEffect() {
        return Sounds.RANGER_ROOTING_VINE_HIT.get();
    }

    @Override
    protected @Nullable SoundEvent getHitBlockSoundEffect() {
        return Sounds.RANGER_ROOTING_VINE_HIT.get();
    }

    @Override
    protected float getGravity() {
        // Zero gravity keeps the vine on a straight path.
        return 0.0f;
    }
}
