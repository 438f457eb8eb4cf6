/*
 * A hostile monster whose one attack goal chases a player and then lunges. When the parent's
 * m_6739_ hook fires with m_25564_ true, the state becomes ATTACK, and the next m_8037_ tick
 * launches the mob toward the target. During the launch the move control is swapped for one that
 * does nothing, so the set velocity carries the leap. Contact hits are dealt during the lunge.
 * Once m_20096_ is true and the tick counter passes 20, a normal MoveControl is restored, pathing
 * resumes toward the target and the state returns to WALK. A stroll goal starts only from IDLE,
 * and the state ordinal is saved under "sphinxState".
 */
package com.jalmevo.gahoodrpg.common.entities.living;

import com.jalmevo.gahoodrpg.common.Sounds;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.control.MoveControl;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.util.GeckoLibUtil;

public class Sphinx extends Monster implements IGahAnimatedMob {

    /**
     * Ordinals are stored and synced, so the order of these values must stay fixed.
     */
    private enum State {
        IDLE, WALK, ATTACK
    }

    private static final RawAnimation IDLE_ANIMATION = RawAnimation.begin().thenLoop("animation.sphinx.idle");
    private static final RawAnimation WALK_ANIMATION = RawAnimation.begin().thenLoop("animation.sphinx.walk");
    /**
     * Holds its final frame for the whole lunge.
     */
    private static final RawAnimation LUNGE_ANIMATION = RawAnimation.begin().thenPlayAndHold("animation.sphinx.attack");

    private State state = State.IDLE;
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    public Sphinx(EntityType<? extends Monster> type, Level level) {
        super(type, level);
    }

    @Override
    protected void m_8099_() {
        // Strolling at priority 5 ranks below the lunge goal at 1, and the target selector hunts
        // players.
        f_21345_.m_25352_(1, new LungeAttackPlayer());
        f_21346_.m_25352_(2, new NearestAttackableTargetGoal<>(this, Player.class, true));
        f_21345_.m_25352_(5, new SphinxRandomMovementGoal());
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }

    @Override
    public void setSidedAnimationState(int state, boolean isClient) {
        // The ordinal must be within 0..2, and no reset is requested, so a new lunge does not
        // restart a held pose.
        this.state = State.values()[state];
    }

    @Override
    public void m_7380_(@NotNull CompoundTag nbt) {
        super.m_7380_(nbt);
        nbt.m_128405_("sphinxState", this.state.ordinal());
    }

    @Override
    public void m_7378_(@NotNull CompoundTag nbt) {
        super.m_7378_(nbt);
        // A tag without the key keeps the IDLE default.
        if( nbt.m_128441_("sphinxState") ) {
            this.state = State.values()[nbt.m_128451_("sphinxState")];
        }
    }

    @Nullable
    @Override
    protected SoundEvent m_7515_() {
        return Sounds.SPHINX_AMBIENT.get();
    }

    @Override
    protected SoundEvent m_7975_(@NotNull DamageSource source) {
        return Sounds.SPHINX_HURT.get();
    }

    private void setState(State state) {
        this.setAnimationState(state.ordinal());
    }

    @Override
    public RawAnimation tickAnimation(AnimationState<GeoAnimatable> event) {
        return switch(state) {
            case WALK -> WALK_ANIMATION;
            case ATTACK -> LUNGE_ANIMATION;
            default -> IDLE_ANIMATION;
        };
    }

    private class SphinxRandomMovementGoal extends WaterAvoidingRandomStrollGoal {

        public SphinxRandomMovementGoal() {
            super(Sphinx.this, 0.75D, 0.05F);
        }

        @Override
        public boolean m_8036_() {
            // Unlike the Scorpion's stroll, the switch to WALK waits for m_8056_ rather than
            // happening inside this check.
            return super.m_8036_() && Sphinx.this.state == State.IDLE;
        }

        @Override
        public void m_8056_() {
            super.m_8056_();
            Sphinx.this.setState(State.WALK);
        }

        @Override
        public void m_8041_() {
            super.m_8041_();
            Sphinx.this.setState(State.IDLE);
        }

    }

    /**
     * ticksInAir counts ticks from the launch onward. hasLunged records that the velocity was set
     * and the move control swapped, and both must be undone when the lunge ends or the goal stops.
     */
    private class LungeAttackPlayer extends MeleeAttackGoal {

        private int ticksInAir;
        private boolean hasLunged = false;

        public LungeAttackPlayer() {
            super(Sphinx.this, 1.0D, true);
            this.ticksInAir = 0;
        }

        @Override
        protected void m_6739_(@NotNull LivingEntity target, double unused) {
            // Only arms the lunge; the launch and the hits happen in m_8037_ once the state reads
            // ATTACK.
            if( !m_25564_() ) return;
            Sphinx.this.setState(State.ATTACK);
        }

        @Override
        public void m_8056_() {
            super.m_8056_();
            Sphinx.this.setState(State.WALK);
        }

        @Override
        public void m_8041_() {
            super.m_8041_();
            if( hasLunged ) {
                // Stopping mid-lunge would otherwise leave the do-nothing move control installed,
                // so a fresh MoveControl is put back.
                Sphinx.this.f_21342_ = new MoveControl(Sphinx.this);
            }
            hasLunged = false;
            ticksInAir = 0;
            Sphinx.this.setState(State.IDLE);
        }

        @Override
        public void m_8037_() {
            final Sphinx sphinx = Sphinx.this;
            final LivingEntity target = sphinx.m_5448_();
            if( target == null ) return;

            // Until the state reads ATTACK, the parent's tick runs unchanged.
            if( sphinx.state != State.ATTACK ) {
                super.m_8037_();
                return;
            }

            if( !hasLunged ) {
                // Runs once per lunge: turns the mob with m_21391_ and m_5616_, installs the inert
                // move control, stops f_21344_ and sets the lunge velocity.
                hasLunged = true;
                Sphinx.this.m_21391_(target, 50.0F, 50.0F);
                Sphinx.this.m_5616_(Sphinx.this.m_146908_());
                // Freeze the move control so the lunge velocity is not overridden mid-air
                Sphinx.this.f_21342_ = new MoveControl(Sphinx.this) {
                    @Override public void m_8126_() {}
                };
                Sphinx.this.f_21344_.m_26573_();
                sphinx.m_20256_(calculateLungeDelta(target));
            }
            // Checked on every lunge tick, so a hit lands on each tick where both m_217066_ and
            // the m_21574_ check pass.
            if( sphinx.m_217066_(target) && sphinx.m_21574_().m_148306_(target) ) {
                sphinx.m_6674_(InteractionHand.MAIN_HAND);
                sphinx.m_7327_(target);
            }
            // The counter starts at 0 and is incremented on the launch tick, so even an immediate
            // landing keeps ATTACK for 22 ticks, launch tick included.
            if( sphinx.m_20096_() && ticksInAir > 20 ) {
                Sphinx.this.f_21342_ = new MoveControl(Sphinx.this);
                Sphinx.this.m_21573_().m_5624_(target, 1.0);
                m_25563_();
                hasLunged = false;
                ticksInAir = 0;
                Sphinx.this.setState(State.WALK);
            } else {
                ticksInAir++;
            }
        }

        private Vec3 calculateLungeDelta(LivingEntity target) {
            final Sphinx sphinx = Sphinx.this;
            // The two m_146892_ positions are subtracted and normalised, so the push has length 1
            // at any distance.
            final Vec3 directionVector = target.m_146892_().m_82546_(sphinx.m_146892_()).m_82541_();
            Vec3 originalDeltaMovement = sphinx.m_20184_();
            // Zero or downward vertical speed is replaced by 0.375. For example, a still mob with
            // a target due east at equal height gets (0,0.375,0) plus (1,0,0), which is
            // (1,0.375,0).
            if( originalDeltaMovement.f_82480_ <= 0.0D ) {
                originalDeltaMovement = new Vec3(originalDeltaMovement.f_82479_, 0.375D, originalDeltaMovement.f_82481_);
            }
            return originalDeltaMovement.m_82549_(directionVector);
        }

    }

}
