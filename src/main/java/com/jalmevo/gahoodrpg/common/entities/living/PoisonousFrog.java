/*
 * A hostile frog that attacks with a chain of tongue entities and hops about, with a private
 * mobState that lets only one of its three action goals run at a time. Each goal moves mobState
 * from IDLE to ATTACK or JUMP in its start check and back to IDLE when it stops. setAnimation
 * records an AnimationState and forwards its ordinal, and tickAnimation maps that state to a
 * GeckoLib animation. Facing is held in two synched values written by lookAt and copied into the
 * entity in m_7350_, while the overridden rotation setters and the look and body controls do
 * nothing.
 */
package com.jalmevo.gahoodrpg.common.entities.living;

import com.jalmevo.gahoodrpg.common.Sounds;
import com.jalmevo.gahoodrpg.common.combat.GahCombat;
import com.jalmevo.gahoodrpg.common.combat.GahDamage;
import com.jalmevo.gahoodrpg.common.combat.effects.GahMagicPoisonEffect;
import com.jalmevo.gahoodrpg.common.combat.effects.MobEffects;
import com.jalmevo.gahoodrpg.common.entities.living.ai.CooldownGoal;
import com.jalmevo.gahoodrpg.common.entities.living.ai.FindPlayerTargetGoal;
import com.jalmevo.gahoodrpg.common.entities.projectile.FrogTongue;
import com.jalmevo.gahoodrpg.utils.EntityUtils;
import com.jalmevo.gahoodrpg.utils.TimeUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.Mth;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.BodyRotationControl;
import net.minecraft.world.entity.ai.control.LookControl;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.ForgeMod;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.util.GeckoLibUtil;

public class PoisonousFrog extends Monster implements IGahAnimatedMob {

    /**
     * Every action goal's start check requires IDLE and claims its own state, and every stop
     * method puts IDLE back, so the attack and the two jump goals never overlap.
     */
    private enum MobState {
        IDLE,
        JUMP,
        ATTACK,
        ;
    }

    /**
     * Ordinals are sent through setAnimationState and read back by index in
     * setSidedAnimationState, so reordering these values changes the mapping on both ends.
     */
    private enum AnimationState {
        IDLE,
        JUMP_BEGIN, JUMP_END,
        ATTACK_BEGIN, ATTACK_END,
        ;
    }

    /**
     * Yaw and pitch live in synched data; lookAt is the only writer here, and m_146908_, m_146909_
     * and m_7350_ read them.
     */
    private static final EntityDataAccessor<Float> YROT = SynchedEntityData.m_135353_(PoisonousFrog.class, EntityDataSerializers.f_135029_);
    private static final EntityDataAccessor<Float> XROT = SynchedEntityData.m_135353_(PoisonousFrog.class, EntityDataSerializers.f_135029_);
    /**
     * Idle loops, while every other animation plays once and holds its last frame until the state
     * changes.
     */
    private static final RawAnimation IDLE_ANIMATION = RawAnimation.begin().thenLoop("animation.frog.idle");
    private static final RawAnimation JUMP_BEGIN_ANIMATION = RawAnimation.begin().thenPlayAndHold("animation.frog.jump_begin");
    private static final RawAnimation JUMP_END_ANIMATION = RawAnimation.begin().thenPlayAndHold("animation.frog.jump_end");
    private static final RawAnimation ATTACK_BEGIN_ANIMATION = RawAnimation.begin().thenPlayAndHold("animation.frog.attack_begin");
    private static final RawAnimation ATTACK_END_ANIMATION = RawAnimation.begin().thenPlayAndHold("animation.frog.attack_end");
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    private AnimationState animationState;
    private MobState mobState = MobState.IDLE;

    public PoisonousFrog(EntityType<? extends PoisonousFrog> entityType, Level pLevel) {
        super(entityType, pLevel);
        animationState = AnimationState.IDLE;
        // The look control is replaced by one whose m_8128_ is empty, so it never changes the
        // rotation that lookAt sets.
        f_21365_ = new LookControl(this) {
            @Override
            public void m_8128_() {
            }
        };
    }

    @Override
    protected @Nullable SoundEvent m_7515_() {
        return Sounds.FROG_AMBIENT.get();
    }

    @Override
    protected SoundEvent m_7975_(@NotNull DamageSource pDamageSource) {
        return Sounds.HISSING_HURT.get();
    }

    /**
     * Sets the local field at once and also forwards the ordinal, so tickAnimation on this side
     * sees the change without waiting for setSidedAnimationState.
     */
    private void setAnimation(AnimationState animationState) {
        this.animationState = animationState;
        setAnimationState(animationState.ordinal());
    }

    /**
     * Poison is applied only when the target has no GAH_POISON yet, so an active effect is neither
     * refreshed nor stacked, and the power damage is returned unchanged.
     */
    @Override
    public GahDamage onDirectDamage(LivingEntity target) {
        final GahCombat combat = GahCombat.entity(this);
        final GahDamage damage = combat.calculatePowerDamage(target);
        if (!target.m_21023_(MobEffects.GAH_POISON.get())) {
            //TODO: This could be nicer with a base amount per "level" and an amount added for each GAH_POISON effect application
            final int amount = Math.max(1, (int)damage.magicDamage());
            final MobEffectInstance effectInstance = new MobEffectInstance(
                MobEffects.GAH_POISON.get(),GahMagicPoisonEffect.DEFAULT_TICKS_ACTIVE, amount
            );
            target.m_7292_(effectInstance);
        }
        return damage;
    }

    /**
     * The client flag is ignored, and an ordinal outside AnimationState's range throws
     * ArrayIndexOutOfBoundsException.
     */
    @Override
    public void setSidedAnimationState(int animationState, boolean client) {
        this.animationState = AnimationState.values()[animationState];
    }

    /**
     * IDLE, and any state not listed, falls to the looping idle animation.
     */
    @Override
    public RawAnimation tickAnimation(software.bernie.geckolib.core.animation.AnimationState<GeoAnimatable> event) {
        return switch (animationState) {
            case JUMP_BEGIN -> JUMP_BEGIN_ANIMATION;
            case JUMP_END -> JUMP_END_ANIMATION;
            case ATTACK_BEGIN -> ATTACK_BEGIN_ANIMATION;
            case ATTACK_END -> ATTACK_END_ANIMATION;
            default -> IDLE_ANIMATION;
        };
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }

    /**
     * Always returns false without calling super, so the base handling of m_142535_ never runs for
     * this frog.
     */
    @Override
    public boolean m_142535_(float pFallDistance, float pMultiplier, @NotNull DamageSource pSource) {
        return false;
    }

    /**
     * Both rotation setters are empty, so outside calls can't turn the frog; m_7350_ applies
     * rotation through the super setters instead.
     */
    @Override
    public void m_146926_(float pXRot) {
    }

    @Override
    public void m_146922_(float pYRot) {
    }

    /**
     * Rotation getters read the synched values, not the entity's own rotation fields.
     */
    @Override
    public float m_146908_() {
        return f_19804_.m_135370_(YROT);
    }

    @Override
    public float m_146909_() {
        return f_19804_.m_135370_(XROT);
    }

    /**
     * Runs on each synched data change: it pushes YROT and XROT through the super setters, because
     * the overrides ignore input, and sets f_19859_ and f_19860_ to the same values. It also
     * copies f_20883_ into f_20884_ and f_20885_ into f_20886_.
     */
    @Override
    public void m_7350_(@NotNull EntityDataAccessor<?> pKey) {
        super.m_7350_(pKey);
        super.m_146922_(f_19804_.m_135370_(YROT));
        f_19859_ = m_146908_();
        super.m_146926_(f_19804_.m_135370_(XROT));
        f_19860_ = m_146909_();
        f_20884_ = f_20883_;
        f_20886_ = f_20885_;
    }

    /**
     * Body rotation control whose m_8121_ does nothing.
     */
    @Override
    protected @NotNull BodyRotationControl m_7560_() {
        return new BodyRotationControl(this) {
            @Override
            public void m_8121_() {
            }
        };
    }

    /**
     * Both rotation entries are defined with 0 here, which the getters and m_7350_ need before
     * they read them.
     */
    @Override
    protected void m_8097_() {
        super.m_8097_();
        f_19804_.m_135372_(YROT, 0.f);
        f_19804_.m_135372_(XROT, 0.f);
    }

    /**
     * The target selector finds player targets. Among the goals, attack (1) comes before jumping
     * toward the target (4) and random jumps (5), and the mobState checks keep them exclusive.
     */
    @Override
    protected void m_8099_() {
        super.m_8099_();
        f_21346_.m_25352_(1, new FindPlayerTargetGoal(this));
        f_21345_.m_25352_(1, new AttackTargetGoal());
        f_21345_.m_25352_(4, new JumpTowardsTargetGoal());
        f_21345_.m_25352_(5, new RandomJumpGoal());
    }

    /**
     * m_188503_(2) yields 0 or 1, and only 0 gives true.
     */
    private boolean getRandomBoolean() {
        return m_217043_().m_188503_(2) == 0;
    }

    /**
     * Throws NoSuchElementException when there is no target; the attack goal calls this only after
     * isTargetInRange has confirmed one.
     */
    private void lookAtTarget() {
        final LivingEntity target = Optional.ofNullable(m_5448_()).orElseThrow();
        final Vec3 targetPos = target.m_146892_();
        lookAt(targetPos);
    }

    /**
     * Aims from a point 0.1 below m_20318_(1.f) toward targetPos, converting the m_14136_ radian
     * results to degrees. Yaw has 90 subtracted, so an angle of π/2 gives 90 − 90 = 0; pitch is
     * negated. The new values are written to synched data, which m_7350_ then applies.
     */
    private void lookAt(Vec3 targetPos) {
        final Vec3 frogPos = m_20318_(1.f).m_82492_(0, 0.1, 0);
        final double dx = targetPos.f_82479_ - frogPos.f_82479_;
        final double dy = targetPos.f_82480_ - frogPos.f_82480_;
        final double dz = targetPos.f_82481_ - frogPos.f_82481_;
        final double horizontalDistance = Math.sqrt(dx * dx + dz * dz);
        final float yRot = (float)(Mth.m_14136_(dz, dx) * (double)(180.f / (float)Math.PI)) - 90.f;
        final float xRot = (float)(-(Mth.m_14136_(dy, horizontalDistance) * (double)(180.f / (float)Math.PI)));
        f_19804_.m_135381_(YROT, yRot);
        f_19804_.m_135381_(XROT, xRot);
    }

    /**
     * Grows the frog's box by the ENTITY_REACH value on every side and tests whether it overlaps
     * the target's box, so reach is measured edge to edge rather than centre to centre.
     */
    private boolean isTargetInRange() {
        final LivingEntity target = m_5448_();
        if (target == null) {
            return false;
        }
        final double attackRange = m_21133_(ForgeMod.ENTITY_REACH.get());
        final AABB aabbRange = m_20191_().m_82400_(attackRange);
        return aabbRange.m_82381_(target.m_20191_());
    }

    /**
     * Tongue attack. On start it faces the target, spawns the tongues and plays ATTACK_BEGIN, then
     * ticks the live tongues itself. It ends when a tongue reports a hit, when the target is gone
     * or m_21224_ is true for it, or once the tick counter passes ATTACK_TICKS, and then discards
     * any tongues left.
     */
    private class AttackTargetGoal extends CooldownGoal {

        private static final int COOLDOWN = TimeUtils.secondsToTicks(2.5f);
        private static final int ATTACK_TICKS = TimeUtils.secondsToTicks(0.25f);

        private int currentAttackTick = 0;
        /**
         * Set true at start and cleared by onTongueHit, which ends the goal at the next
         * continuation check.
         */
        private boolean canReach;
        /**
         * Holds only tongues the level accepted in m_7967_, in spawn order, and is emptied when
         * the goal stops.
         */
        private final List<FrogTongue> tongues = new ArrayList<>();

        public AttackTargetGoal() {
            super(COOLDOWN, false);
        }

        @Override
        public boolean m_8036_() {
            // mobState is claimed inside the check, so the jump goals, which need IDLE, can't
            // start while an attack runs.
            if (super.m_8036_()) {
                if (mobState == MobState.IDLE && isTargetInRange() && !m_20072_()) {
                    mobState = MobState.ATTACK;
                    return true;
                }
            }
            return false;
        }

        @Override
        public boolean m_8045_() {
            // The inclusive bound lets the counter reach ATTACK_TICKS before the goal stops.
            return canReach && m_5448_() != null && !m_5448_().m_21224_() && currentAttackTick <= ATTACK_TICKS;
        }

        @Override
        public boolean m_183429_() {
            return true;
        }

        /**
         * Because the goal object is reused across attacks, the counter and canReach are reset
         * here. The ambient sound is played only when m_7515_ returns one.
         */
        @Override
        public void m_8056_() {
            super.m_8056_();
            lookAtTarget();
            summonTongue();
            setAnimation(AnimationState.ATTACK_BEGIN);
            currentAttackTick = 0;
            canReach = true;
            final SoundEvent sound = m_7515_();
            if (sound != null) {
                m_216990_(sound);
            }
        }

        @Override
        public void m_8037_() {
            super.m_8037_();
            // The goal calls m_8119_ on each live tongue (m_6084_ true) once per goal tick.
            tongues.stream().filter(Entity::m_6084_).forEach(FrogTongue::m_8119_);
            currentAttackTick++;
        }

        /**
         * Returns the frog to IDLE so other goals may start, and calls m_146870_ on each live
         * tongue before clearing the list, so the next attack begins empty.
         */
        @Override
        public void m_8041_() {
            super.m_8041_();
            mobState = MobState.IDLE;
            setAnimation(AnimationState.ATTACK_END);
            tongues.stream().filter(Entity::m_6084_).forEach(Entity::m_146870_);
            tongues.clear();
        }

        /**
         * Spawns one tongue per whole block of distance plus two, each given its index, the target
         * and onTongueHit: 3.7 blocks gives (int)3.7 + 2 = 5 tongues, indices 0 to 4.
         */
        private void summonTongue() {
            final LivingEntity target = Optional.ofNullable(m_5448_()).orElseThrow();
            final double distance = EntityUtils.getDistanceToEntity(PoisonousFrog.this, target);
            int tonguesToSpawn = (int)distance + 2;
            for (int tongue = 0; tongue < tonguesToSpawn; tongue++) {
                final FrogTongue newTongue = new FrogTongue(PoisonousFrog.this, target, tongue, this::onTongueHit);
                if (m_9236_().m_7967_(newTongue)) {
                    tongues.add(newTongue);
                }
            }
        }

        /**
         * A hit from tongue i stops the attack and calls m_146870_ on list entries from the last
         * down to i; with 5 tongues and a hit at 2, entries 4, 3 and 2 go.
         */
        private void onTongueHit(int tongue) {
            canReach = false;
            for (int idx = tongues.size() - 1; idx >= tongue; idx--) {
                tongues.get(idx).m_146870_();
            }
        }
    }

    /**
     * Wandering hop used only when there is no target: it starts whenever m_20072_ is true,
     * otherwise on a 1-in-35 roll per check.
     */
    private class RandomJumpGoal extends FrogJumpGoal {

        public RandomJumpGoal() {
            super(TimeUtils.secondsToTicks(0.5f));
        }

        @Override
        public boolean m_8036_() {
            if (super.m_8036_()) {
                if (mobState == MobState.IDLE && m_5448_() == null) {
                    if (m_20072_() || m_217043_().m_188503_(35) == 0) {
                        mobState = MobState.JUMP;
                        return true;
                    }
                }
            }
            return false;
        }

        @Override
        protected double getXDelta(double moveSpeed) {
            // Each axis gets move speed times m_188501_, with a sign picked by getRandomBoolean,
            // so the two axes vary independently.
            return moveSpeed * m_217043_().m_188501_() * (getRandomBoolean() ? -1 : 1);
        }

        @Override
        protected double getZDelta(double moveSpeed) {
            return moveSpeed * m_217043_().m_188501_() * (getRandomBoolean() ? -1 : 1);
        }
    }

    /**
     * Hops toward the current target whenever there is one and the frog is IDLE.
     */
    private class JumpTowardsTargetGoal extends FrogJumpGoal {

        public JumpTowardsTargetGoal() {
            super(TimeUtils.secondsToTicks(0.5f));
        }

        @Override
        public boolean m_8036_() {
            if (super.m_8036_()) {
                if (m_5448_() != null && mobState == MobState.IDLE) {
                    mobState = MobState.JUMP;
                    return true;
                }
            }
            return false;
        }

        @Override
        public void m_8056_() {
            super.m_8056_();
        }

        @Override
        protected double getXDelta(double moveSpeed) {
            // Scales the x and z parts of getAngleTo by move speed, so the hop heads toward the
            // target.
            return EntityUtils.getAngleTo(PoisonousFrog.this, getPlayerTarget()).f_82479_ * moveSpeed;
        }

        @Override
        protected double getZDelta(double moveSpeed) {
            return EntityUtils.getAngleTo(PoisonousFrog.this, getPlayerTarget()).f_82481_ * moveSpeed;
        }

        /**
         * Requires the target to be a ServerPlayer; a missing target throws
         * NoSuchElementException.
         */
        private ServerPlayer getPlayerTarget() {
            return (ServerPlayer) Optional.ofNullable(m_5448_()).orElseThrow();
        }
    }

    /**
     * Shared jump: the start method sets JUMP_BEGIN and launches the frog, the continuation check
     * ends the jump near landing, and the stop method restores IDLE. Subclasses choose only the
     * horizontal parts.
     */
    private abstract class FrogJumpGoal extends CooldownGoal {

        public FrogJumpGoal(int cooldownTicks) {
            super(cooldownTicks, false);
        }

        /**
         * Ends as soon as m_20096_ is true. While the vertical velocity is zero or rising it
         * continues; once falling it shows JUMP_END and continues only while the block at m_20097_
         * passes m_60795_.
         */
        @Override
        public boolean m_8045_() {
            if (m_20096_()) {
                return false;
            }
            double yDelta = PoisonousFrog.this.m_20184_().f_82480_;
            if (yDelta >= 0) {
                return true;
            }
            setAnimation(AnimationState.JUMP_END);
            final BlockState possibleLandingBlockState = PoisonousFrog.this.m_9236_().m_8055_(m_20097_());
            return possibleLandingBlockState.m_60795_();
        }

        @Override
        public void m_8056_() {
            setAnimation(AnimationState.JUMP_BEGIN);
            // Throws if the frog lacks the f_22279_ attribute. Its value scales only the
            // horizontal parts: with 0.3 and a getAngleTo vector of (0.6, _, 0.8), the velocity is
            // (0.18, 0.65, 0.24).
            final double moveSpeed = Optional.ofNullable(PoisonousFrog.this.m_21051_(Attributes.f_22279_)).map(AttributeInstance::m_22135_).orElseThrow();
            //Y up
            final double x = getXDelta(moveSpeed);
            final double y = 0.65f;
            final double z = getZDelta(moveSpeed);
            final Vec3 newDelta = new Vec3(x,y,z);
            PoisonousFrog.this.m_20256_(newDelta);
            // Faces the point one velocity step ahead, so the yaw and pitch follow the launch
            // direction.
            PoisonousFrog.this.lookAt(PoisonousFrog.this.m_20318_(1.f).m_82549_(newDelta));
        }

        /**
         * Resets the animation and mobState after super, so both jump goals and the attack may
         * start again.
         */
        @Override
        public void m_8041_() {
            super.m_8041_();
            setAnimation(AnimationState.IDLE);
            mobState = MobState.IDLE;
        }

        protected abstract double getXDelta(double moveSpeed);
        protected abstract double getZDelta(double moveSpeed);
    }
}
