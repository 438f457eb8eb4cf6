/*
 * A gravity-free projectile with one fixed state and one looping animation that poisons and
 * damages living targets. On hit, a target already under GAH_POISON is left alone. Otherwise the
 * owner's power and magic damage are computed against the target. Poison is applied for the
 * default duration, with a strength taken from the magic damage, and then a quarter of the total
 * power damage is dealt. Entity and block hits play the same sound.
 */
package com.jalmevo.gahoodrpg.common.entities.projectile;

import com.jalmevo.gahoodrpg.common.Sounds;
import com.jalmevo.gahoodrpg.common.combat.GahCombat;
import com.jalmevo.gahoodrpg.common.combat.GahDamageSource;
import com.jalmevo.gahoodrpg.common.combat.effects.GahMagicPoisonEffect;
import com.jalmevo.gahoodrpg.common.combat.effects.MobEffects;
import com.jalmevo.gahoodrpg.common.entities.GahAnimationState;
import com.jalmevo.gahoodrpg.common.entities.GahEntityState;
import com.jalmevo.gahoodrpg.common.registries.ProjectileEntityRegistry;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;

public class PoisonShot extends GahProjectileBase<
    PoisonShot.PoisonShotState,
    PoisonShot.PoisonShotAnimationState
>
{
    /**
     * Shared by the single animation state, so every PoisonShot loops the same animation.
     */
    private static final RawAnimation ANIMATION = RawAnimation.begin().thenLoop("animation.poison_shot");

    protected enum PoisonShotAnimationState implements GahAnimationState {
        DEFAULT(ANIMATION);

        PoisonShotAnimationState(RawAnimation animation) {
            this.animation = animation;
        }

        @Override
        public int value() {
            return ordinal();
        }

        @Override
        public RawAnimation animation() {
            return animation;
        }

        private final RawAnimation animation;
    }

    protected enum PoisonShotState implements GahEntityState {
        DEFAULT;

        @Override
        public int value() {
            return ordinal();
        }
    }

    public PoisonShot(EntityType<? extends GahProjectileBase<PoisonShotState, PoisonShotAnimationState>> entityType, Level level) {
        super(entityType, level);
        // Both constructors set the synced states explicitly, so they start at DEFAULT, index 0.
        setEntityState(PoisonShotState.DEFAULT);
        setAnimationState(PoisonShotAnimationState.DEFAULT);
    }

    public PoisonShot(LivingEntity entity) {
        super(ProjectileEntityRegistry.POISON_SHOT.get(), entity);
        setEntityState(PoisonShotState.DEFAULT);
        setAnimationState(PoisonShotAnimationState.DEFAULT);
    }

    @Override
    protected PoisonShotAnimationState valueToAnimationState(int value) {
        // Only 0 is a valid value; anything else throws ArrayIndexOutOfBoundsException.
        return PoisonShotAnimationState.values()[value];
    }

    @Override
    protected PoisonShotState valueToEntityState(int value) {
        return PoisonShotState.values()[value];
    }

    @Override
    protected @Nullable RawAnimation getCurrentAnimation(AnimationState<GeoAnimatable> event) {
        return getAnimationState().animation();
    }

    @Override
    protected void hurtHitEntity(LivingEntity owner, LivingEntity target) {
        // A target that is already poisoned gets neither a new effect nor damage, so repeated hits
        // never stack poison.
        if (target.m_21023_(MobEffects.GAH_POISON.get())) return;
        var combat = GahCombat.entity(owner);
        var powerDamage = combat.calculatePowerDamage(target);
        var magicDamage = combat.calculateMagicDamage(target);
        // Magic damage is truncated and floored at 1 before it is used as the effect amplifier.
        // For example, 0.6 gives 0, raised to 1, and 7.9 gives 7.
        var amount = Math.max(1, (int) magicDamage.magicDamage());
        var effectInstance = new MobEffectInstance(
            MobEffects.GAH_POISON.get(),
            GahMagicPoisonEffect.DEFAULT_TICKS_ACTIVE,
            amount
        );
        // The poison is applied before the direct damage.
        target.m_7292_(effectInstance);
        // Direct damage is a quarter of the power total; for example, a total of 20 deals 5.0.
        target.m_6469_(GahDamageSource.direct(owner, this, powerDamage), powerDamage.total() / 4.0f);
    }

    @Override
    protected float getGravity() {
        // Zero gravity keeps the shot flying in a straight line.
        return 0.0f;
    }

    @Override
    protected @Nullable SoundEvent getHitEntitySoundEffect() {
        return Sounds.POISON_SHOT_HIT.get();
    }

    @Override
    protected @Nullable SoundEvent getHitBlockSoundEffect() {
        return Sounds.POISON_SHOT_HIT.get();
    }
}
