/*
 * A ranged monster whose animation follows a four-value State that both of its inner goals read
 * and write. The attack goal sets AIM when it starts, SHOOT each time a shot is allowed and IDLE
 * when it stops. The stroll goal starts only from IDLE, holds WALK while it runs and hands back
 * IDLE when it ends. setState passes the state's ordinal to setAnimationState, and
 * setSidedAnimationState turns an index back into a State that tickAnimation maps to a clip.
 */
package com.jalmevo.gahoodrpg.common.entities.living;

import com.jalmevo.gahoodrpg.common.Sounds;
import com.jalmevo.gahoodrpg.common.entities.living.ai.GahRangedAttackGoal;
import com.jalmevo.gahoodrpg.common.entities.projectile.GahThrowableProjectileBase;
import com.jalmevo.gahoodrpg.common.entities.projectile.ItemProjectile;
import com.jalmevo.gahoodrpg.common.registries.ProjectileEntityRegistry;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.util.GeckoLibUtil;

public class CrazedArcheologist extends Monster implements IGahAnimatedMob {

    private static final RawAnimation IDLE_ANIMATION =
        RawAnimation.begin().thenLoop("animation.archeologist.idle");

    private static final RawAnimation WALK_ANIMATION =
        RawAnimation.begin().thenLoop("animation.archeologist.walk");

    /**
     * Aim and shoot play once and hold their final pose, unlike the looping idle and walk clips,
     * so a second shot in a row only replays through the reset flag.
     */
    private static final RawAnimation AIM_ANIMATION =
        RawAnimation.begin().thenPlayAndHold("animation.archeologist.aim");

    private static final RawAnimation SHOOT_ANIMATION =
        RawAnimation.begin().thenPlayAndHold("animation.archeologist.shoot");

    /**
     * Per-instance GeckoLib cache created once with this entity and returned by
     * getAnimatableInstanceCache.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    private enum State {
        IDLE, WALK, AIM, SHOOT;
    }
    /**
     * Starts at IDLE so the stroll goal can start before any attack has happened.
     */
    private State state = State.IDLE;

    /**
     * Raised on the client when SHOOT arrives, reported by shouldResetAnimation and lowered again
     * by onResetAnimation.
     */
    private boolean resetAnimation = false;

    public CrazedArcheologist(EntityType<? extends Monster> entityType, Level level) {
        super(entityType, level);
    }

    @Override
    protected @Nullable SoundEvent m_7515_() {
        return Sounds.CRAZED_ARCHEOLOGIST_AMBIENT.get();
    }

    @Override
    protected SoundEvent m_7975_(@NotNull DamageSource pDamageSource) {
        return SoundEvents.f_12608_;
    }

    @Override
    public void setSidedAnimationState(int index, boolean isClientSide) {
        // The index is an ordinal produced by setState, so SHOOT arrives as 3; an index outside 0
        // to 3 throws ArrayIndexOutOfBoundsException.
        state = State.values()[index];
        if(isClientSide) {
            // Only SHOOT asks for a restart; entering IDLE, WALK or AIM switches clips without
            // one.
            switch(state) {
                case SHOOT:
                    resetAnimation = true;
            }
        }
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }

    @Override
    public boolean m_5545_(@NotNull LevelAccessor pLevel, @NotNull MobSpawnType pSpawnReason) {
        // Accepts every level and spawn reason, so this override never rejects a spawn.
        return true;
    }

    @Override
    public boolean shouldResetAnimation() {
        return resetAnimation;
    }

    @Override
    public void onResetAnimation() {
        resetAnimation = false;
    }

    @Override
    public RawAnimation tickAnimation(AnimationState<GeoAnimatable> event) {
        switch (state) {
            case IDLE:
                return IDLE_ANIMATION;
            case WALK:
                return WALK_ANIMATION;
            case AIM:
                return AIM_ANIMATION;
            case SHOOT:
                return SHOOT_ANIMATION;
            // Unreachable with the four current constants; it falls back to the idle clip.
            default:
                return IDLE_ANIMATION;
        }
    }

    @Override
    protected void m_8099_() {
        // The attack goal at priority 1 and the stroll at 5 share the f_21345_ selector, while
        // player targeting sits on f_21346_.
        this.f_21345_.m_25352_(1, new CrazedArcheologistRangedAttackGoal());
        this.f_21346_.m_25352_(2, new NearestAttackableTargetGoal<>(this, Player.class, true));
        this.f_21345_.m_25352_(5, new CrazedArcheologistRandomMovementGoal());
    }

    private void setState(State state) {
        setAnimationState(state.ordinal());
    }

    private class CrazedArcheologistRandomMovementGoal extends WaterAvoidingRandomStrollGoal {

        public CrazedArcheologistRandomMovementGoal() {
            // Speed 1.0 and 0.05f are handed to the superclass as given.
            super(CrazedArcheologist.this, 1.0, 0.05f);
        }

        @Override
        public boolean m_8036_() {
            // Requiring IDLE keeps a stroll from starting during AIM or SHOOT, and the goal claims
            // WALK in the same step.
            if(super.m_8036_() && state == State.IDLE) {
                setState(State.WALK);
                return true;
            }
            return false;
        }

        @Override
        public boolean m_8045_() {
            // As soon as the attack goal replaces WALK with AIM, this check fails and the stroll
            // stops.
            return super.m_8045_() && state == State.WALK;
        }

        @Override
        public void m_8041_() {
            super.m_8041_();
            // Only WALK is reverted, so an attack state set while strolling is not overwritten
            // with IDLE.
            if(state == State.WALK) {
                setState(State.IDLE);
            }
        }
    }

    private class CrazedArcheologistRangedAttackGoal extends GahRangedAttackGoal {

        public CrazedArcheologistRangedAttackGoal() {
            super(CrazedArcheologist.this);
        }

        @Override
        public boolean m_8036_() {
            if(super.m_8036_()) {
                // AIM is set whatever the current state is, which is what ends a running stroll.
                setState(State.AIM);
                return true;
            }
            return false;
        }

        @Override
        public void m_8041_() {
            super.m_8041_();
            // Always returns to IDLE, the one state from which the stroll goal can start again.
            setState(State.IDLE);
        }

        @Override
        public void m_8056_() {
            super.m_8056_();
        }

        @Override
        protected @NotNull GahThrowableProjectileBase createProjectile() {
            // A new projectile is built for every shot with this archeologist as owner; 0.004f and
            // the two sound events go to ItemProjectile unchanged.
            return new ItemProjectile(
                ProjectileEntityRegistry.ARCHEOLOGIST_PROJECTILE.get(),
                CrazedArcheologist.this,
                0.004f,
                SoundEvents.f_11933_,
                SoundEvents.f_11685_
            );
        }

        @Override
        protected boolean canShoot() {
            if(super.canShoot()) {
                // SHOOT is set and the shotgun sound played from this entity before the shot is
                // allowed; when the superclass refuses, the state stays unchanged.
                setState(State.SHOOT);
                CrazedArcheologist.this.m_216990_(Sounds.SHOTGUN_SHOOT.get());
                return true;
            }
            return false;
        }
    }

}
