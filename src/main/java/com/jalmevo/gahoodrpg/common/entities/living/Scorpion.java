/*
 * A hostile monster whose AI goals all drive one shared State value, and tickAnimation turns that
 * value into a GeckoLib animation. There are three goals: a stroll, a ranged goal that fires an
 * ItemProjectile, and a melee goal, and each changes the state through setState. setState passes
 * the ordinal to setAnimationState from IGahAnimatedMob, while setSidedAnimationState is where the
 * field is actually written. On the client, an ATTACK state also raises resetAnimation, which is
 * read through shouldResetAnimation and cleared by onResetAnimation. The ordinal is saved to and
 * loaded from NBT under "scorpionState", and GahCombat scores direct hits as power damage and
 * indirect ones as magic damage.
 */
package com.jalmevo.gahoodrpg.common.entities.living;

import com.jalmevo.gahoodrpg.common.Sounds;
import com.jalmevo.gahoodrpg.common.combat.GahCombat;
import com.jalmevo.gahoodrpg.common.combat.GahDamage;
import com.jalmevo.gahoodrpg.common.entities.living.ai.GahRangedAttackGoal;
import com.jalmevo.gahoodrpg.common.entities.projectile.GahThrowableProjectileBase;
import com.jalmevo.gahoodrpg.common.entities.projectile.ItemProjectile;
import com.jalmevo.gahoodrpg.common.registries.ProjectileEntityRegistry;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.util.GeckoLibUtil;

public class Scorpion extends Monster implements IGahAnimatedMob {

    public static final double FOLLOW_RANGE = 25.0D;
    /**
     * Serves two checks: the ranged goal refuses targets within it, and the melee goal builds its
     * hit box from it on both horizontal axes.
     */
    private static final double MELEE_RANGE = 5.0D;

    /**
     * The ordinal is what travels through setAnimationState and NBT, so reordering or inserting
     * values changes what stored ordinals mean.
     */
    protected enum State {
        IDLE, WALK, ATTACK, SHOOT
    }

    private static final RawAnimation IDLE_ANIMATION = RawAnimation.begin().thenLoop("animation.scorpion.idle");
    private static final RawAnimation WALK_ANIMATION = RawAnimation.begin().thenLoop("animation.scorpion.walk");
    /**
     * Plays the strike once and then falls back into the walk loop, so a hit blends back into
     * chasing.
     */
    private static final RawAnimation ATTACK_ANIMATION = RawAnimation.begin().thenPlay("animation.scorpion.attack").thenLoop("animation.scorpion.walk");
    /**
     * Holds the last frame of the shot until the state changes, instead of looping.
     */
    private static final RawAnimation SHOOT_ANIMATION = RawAnimation.begin().thenPlayAndHold("animation.scorpion.shoot");

    private State state;
    /**
     * Set only on the client and only for ATTACK, so a second strike replays the animation even
     * though the state stays ATTACK between hits.
     */
    private boolean resetAnimation;
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    public Scorpion(EntityType<? extends Monster> entityType, Level level) {
        super(entityType, level);
        state = State.IDLE;
        resetAnimation = false;
    }

    @Override
    protected void m_8099_() {
        // Priorities put the ranged goal (1) ahead of melee (2) and strolling (5), and the target
        // selector looks for players with its true flag set.
        f_21345_.m_25352_(1, new ScorpionRangedAttackGoal());
        f_21345_.m_25352_(2, new ScorpionMeleeAttackGoal());
        f_21346_.m_25352_(2, new NearestAttackableTargetGoal<>(this, Player.class, true));
        f_21345_.m_25352_(5, new ScorpionRandomMovementGoal());
    }

    @Override
    public void setSidedAnimationState(int state, boolean isClient) {
        // The ordinal must be within 0..3; any other value throws ArrayIndexOutOfBoundsException.
        this.state = State.values()[state];
        resetAnimation = (isClient && this.state == State.ATTACK);
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }

    @Override
    public void m_7380_(@NotNull CompoundTag nbt) {
        super.m_7380_(nbt);
        // The saved ordinal depends on the State order, so the pose survives a reload only while
        // that order is unchanged.
        nbt.m_128405_("scorpionState", this.state.ordinal());
    }

    @Override
    public void m_7378_(@NotNull CompoundTag nbt) {
        super.m_7378_(nbt);
        // A tag without the key leaves the current state, which is IDLE after construction.
        if( nbt.m_128441_("scorpionState") ) {
            this.state = State.values()[nbt.m_128451_("scorpionState")];
        }
    }

    @Override
    public GahDamage onDirectDamage(LivingEntity target) {
        // Melee hits are scored as power damage from this mob's stats.
        return new GahCombat(this.getStats()).calculatePowerDamage(target);
    }

    @Override
    public GahDamage onIndirectDamage(Entity directDamageDealer, LivingEntity target) {
        // directDamageDealer is ignored; every indirect hit is scored as magic damage from this
        // mob's stats.
        return new GahCombat(this.getStats()).calculateMagicDamage(target);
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
        // Chosen fresh on each animation tick; IDLE falls to the default branch and gets the idle
        // loop.
        return switch (state) {
            case WALK -> WALK_ANIMATION;
            case ATTACK -> ATTACK_ANIMATION;
            case SHOOT -> SHOOT_ANIMATION;
            default -> IDLE_ANIMATION;
        };
    }

    @Override
    @Nullable
    protected SoundEvent m_7515_() {
        return Sounds.SCORPION_AMBIENT.get();
    }

    @Override
    protected SoundEvent m_7975_(@NotNull DamageSource source) {
        return Sounds.HISSING_HURT.get();
    }

    /**
     * Does not write the field itself; the state changes only once setSidedAnimationState receives
     * this ordinal.
     */
    protected void setState(State state) {
        this.setAnimationState(state.ordinal());
    }

    protected class ScorpionRandomMovementGoal extends WaterAvoidingRandomStrollGoal {

        public ScorpionRandomMovementGoal() {
            // Strolls at 0.75 speed and may begin only from IDLE, so it never cuts into a shot or
            // a strike.
            super(Scorpion.this, 0.75D, 0.05F);
        }

        @Override
        public boolean m_8036_() {
            if( super.m_8036_() && Scorpion.this.state == State.IDLE ) {
                // WALK is set inside the check itself, so a passing check marks the mob as walking
                // at once.
                Scorpion.this.setState(State.WALK);
                return true;
            }
            return false;
        }

        @Override
        public void m_8041_() {
            super.m_8041_();
            // Going back to IDLE is what lets the next stroll check pass again.
            Scorpion.this.setState(State.IDLE);
        }

    }

    /**
     * Has the highest priority, but through isInRange it fires only at targets outside melee reach
     * and leaves close ones to the melee goal.
     */
    protected class ScorpionRangedAttackGoal extends GahRangedAttackGoal {

        public ScorpionRangedAttackGoal() {
            super(Scorpion.this);
        }

        @Override
        public boolean m_8036_() {
            return super.m_8036_();
        }

        @Override
        public void m_8056_() {
            super.m_8056_();
            // While the state is SHOOT, the melee goal's start check fails.
            Scorpion.this.setState(State.SHOOT);
        }

        @Override
        public void m_8041_() {
            super.m_8041_();
            Scorpion.this.setState(State.IDLE);
        }

        @Override
        protected boolean canShoot() {
            if( super.canShoot() ) {
                // The shot sound plays as part of a successful canShoot check, so it sounds each
                // time the parent allows a shot.
                Scorpion.this.m_216990_(Sounds.POISON_SHOT_SHOOT.get());
                return true;
            }
            return false;
        }

        // Only shoot when the target is outside melee range
        @Override
        protected boolean isInRange(LivingEntity target) {
            // Both tests must hold. A target 3 blocks away is inside MELEE_RANGE and is refused
            // even if the parent's range covers it.
            return (super.isInRange(target) && !isInRange(target, MELEE_RANGE));
        }

        @Override
        protected @NotNull GahThrowableProjectileBase createProjectile() {
            // Each shot is a new scorpion-type ItemProjectile owned by this mob, with the same
            // sound event passed for both sound parameters.
            return new ItemProjectile(ProjectileEntityRegistry.SCORPION_PROJECTILE.get(), Scorpion.this, 0.004F, SoundEvents.f_12133_, SoundEvents.f_12133_);
        }

    }

    protected class ScorpionMeleeAttackGoal extends MeleeAttackGoal {

        public ScorpionMeleeAttackGoal() {
            // Chases at speed 1.0, and the true flag keeps it following a target it cannot see.
            super(Scorpion.this, 1.0D, true);
        }

        @Override
        public boolean m_8036_() {
            // Cannot start while the ranged goal holds the SHOOT state.
            return super.m_8036_() && Scorpion.this.state != State.SHOOT;
        }

        @Override
        public void m_8056_() {
            super.m_8056_();
            // Starts in WALK because the mob first has to close the distance; ATTACK is set only
            // when a strike lands.
            Scorpion.this.setState(State.WALK);
        }

        @Override
        public boolean m_8045_() {
            if( !super.m_8045_() ) return false;
            final LivingEntity target = Scorpion.this.m_5448_();
            if( target == null ) return false;
            // Keeps running only while the target stays in the melee box, so a target that backs
            // away ends this goal and the ranged goal can take over.
            return isInMeleeRange(target);
        }

        @Override
        public void m_8041_() {
            super.m_8041_();
            Scorpion.this.setState(State.IDLE);
        }

        @Override
        protected void m_6739_(@NotNull LivingEntity target, double unused) {
            // Strikes only when the box test passes and m_25564_ allows it. m_25563_ runs first,
            // then the swing, the hit and the ATTACK state, in that order.
            if( isInMeleeRange(target) && m_25564_() ) {
                m_25563_();
                Scorpion.this.m_6674_(InteractionHand.MAIN_HAND);
                Scorpion.this.m_7327_(target);
                Scorpion.this.setState(State.ATTACK);
            }
        }

        private boolean isInMeleeRange(LivingEntity target) {
            // Enlarges this mob's box by MELEE_RANGE on x and z and by 4.0 on y, then tests it
            // against the target's box; the same test gates both continuing and striking.
            return f_25540_.m_20191_().m_82377_(MELEE_RANGE, 4.0D, MELEE_RANGE).m_82381_(target.m_20191_());
        }

    }
}
