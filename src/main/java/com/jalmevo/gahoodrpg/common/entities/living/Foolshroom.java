/*
 * A melee monster built on GahMonsterBase, with one enum for behaviour state and one for
 * animation, each stored as its ordinal and turned back by the valueTo methods. Damage from a
 * server player makes it target that player and calls m_21561_(true). MeleeGoal moves the state
 * from IDLE to AGGRESSIVE and keeps it there until the goal stops, which resets both enums and the
 * flag. Each landed hit poisons the target with a strength taken from the magic damage, unless the
 * target is already poisoned.
 */
package com.jalmevo.gahoodrpg.common.entities.living;

import com.jalmevo.gahoodrpg.common.combat.GahCombat;
import com.jalmevo.gahoodrpg.common.combat.GahDamage;
import com.jalmevo.gahoodrpg.common.combat.effects.GahMagicPoisonEffect;
import com.jalmevo.gahoodrpg.common.combat.effects.MobEffects;
import com.jalmevo.gahoodrpg.common.entities.GahAnimationState;
import com.jalmevo.gahoodrpg.common.entities.GahEntityState;
import com.jalmevo.gahoodrpg.utils.TimeUtils;
import com.google.common.collect.Lists;

import java.util.ArrayList;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.NotNull;

import software.bernie.geckolib.core.animation.RawAnimation;

public class Foolshroom extends GahMonsterBase<Foolshroom.State, Foolshroom.AnimationState>{

    public enum State implements GahEntityState {
        IDLE, AGGRESSIVE;
        @Override public int value() {
            return ordinal();
        }
    }

    public enum AnimationState implements GahAnimationState {
        IDLE(RawAnimation.begin().thenPlayAndHold("animation.foolshroom.idle")),
        /**
         * AGGRESSIVE keeps 0.42 seconds converted to ticks, while IDLE gets -1 through the
         * one-argument constructor.
         */
        AGGRESSIVE(RawAnimation.begin().thenLoop("animation.foolshroom.aggressive"), TimeUtils.secondsToTicks(0.42f));
        private final RawAnimation animation;
        private final int duration;

        AnimationState(RawAnimation animation) {
            this(animation, -1);
        }

        AnimationState(RawAnimation animation, int duration) {
            this.animation = animation;
            this.duration = duration;
        }

        @Override public int value() {
            return ordinal();
        }

        @Override public RawAnimation animation() {
            return animation;
        }
    }

    public Foolshroom(EntityType<? extends Foolshroom> entityType, Level level) {
        super(entityType, level);
    }

    @Override
    public boolean m_6469_(@NotNull DamageSource pSource, float pAmount) {
		// Only damage whose source entity is a ServerPlayer changes target; every hit, from a
		// player or not, still reaches the superclass.
		if(pSource.m_7639_() instanceof ServerPlayer player) {
            m_6710_(player);
            m_21561_(true);
		}
		return super.m_6469_(pSource, pAmount);
    }

    /**
     * The value is an ordinal, so 1 gives AGGRESSIVE and anything outside 0 to 1 throws.
     */
    @Override protected AnimationState valueToAnimationState(int value) {
        return AnimationState.values()[value];
    }

    @Override protected State valueToEntityState(int value) {
        return State.values()[value];
    }

    @Override
    protected void m_8099_() {
        super.m_8099_();
        // Base-class goals are registered first, then the melee goal at priority 1.
        this.f_21345_.m_25352_(1, new MeleeGoal());
    }

    private class MeleeGoal extends MeleeAttackGoal {

        public MeleeGoal() {
            super(Foolshroom.this, 1.0, true);
        }

        @Override public boolean m_8036_() {

            // Keep using the melee goal while already aggressive
            if(getEntityState() == State.AGGRESSIVE) {
                // Returning true while AGGRESSIVE lets the goal start again without the checks
                // below.
                return true;
            }

            // All three results are computed while the list is built, so super.m_8036_() runs even
            // when the state is not IDLE; for example IDLE, true and true give AGGRESSIVE, and any
            // false leaves the state alone.
            ArrayList<Boolean> checks = Lists.newArrayList(
                getEntityState() == State.IDLE,
                m_5912_(),
                super.m_8036_()
            );
            if(allChecksPass(checks)) {
                setEntityState(State.AGGRESSIVE);
                return true;
            }
            return false;
        }

        @Override public void m_8056_() {
            super.m_8056_();
            setAnimationState(AnimationState.AGGRESSIVE);
        }

        @Override public void m_8041_() {
            // Resets animation, state and the m_21561_ flag, undoing what the hurt handler and
            // goal start set.
            super.m_8041_();
            setAnimationState(AnimationState.IDLE);
            setEntityState(State.IDLE);
            m_21561_(false);
        }

        @Override
        protected void m_6739_(@NotNull LivingEntity pEnemy, double pDistToEnemySqr) {
            double attackReach = this.m_6639_(pEnemy);
            // Reach from m_6639_ is compared with the squared distance, and a hit happens only
            // once the m_25565_ counter has reached zero.
            if (pDistToEnemySqr <= attackReach && this.m_25565_() <= 0) {
                this.m_25563_();
                this.f_25540_.m_6674_(InteractionHand.MAIN_HAND);
                this.f_25540_.m_7327_(pEnemy);

                // Apply GahMagicPoisonEffect
                if(!pEnemy.m_21023_(MobEffects.GAH_POISON.get())) {
                    GahDamage damage = new GahCombat(getStats()).calculateMagicDamage(pEnemy);
                    // The magic damage is truncated and raised to at least 1, so 3.7 gives 3 and
                    // 0.4 gives 1; this becomes the amplifier, and the duration is a third of
                    // DEFAULT_TICKS_ACTIVE by integer division.
                    int poisonDamage = Math.max(1, (int)damage.magicDamage());
                    MobEffectInstance effectInstance = new MobEffectInstance(
                        MobEffects.GAH_POISON.get(), GahMagicPoisonEffect.DEFAULT_TICKS_ACTIVE / 3, poisonDamage
                    );
                    pEnemy.m_7292_(effectInstance);
                }
            }
        }
    }
}
