/*
 * Harmful effect whose m_6742_ passes a GahDamageSource poison source and its int argument to the
 * entity's m_6469_, while m_6584_ accepts only ticks on a two-second multiple.
 */
package com.jalmevo.gahoodrpg.common.combat.effects;

import com.jalmevo.gahoodrpg.common.combat.GahDamageSource;
import com.jalmevo.gahoodrpg.utils.ColorUtils;
import com.jalmevo.gahoodrpg.utils.TimeUtils;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;

import org.jetbrains.annotations.NotNull;

public class GahMagicPoisonEffect extends MobEffect {

    public static int DEFAULT_TICKS_ACTIVE = TimeUtils.secondsToTicks(10);

    public GahMagicPoisonEffect() {
        super(MobEffectCategory.HARMFUL, ColorUtils.hexToRgb24("#99f702"));
    }

    @Override
    public void m_6742_(@NotNull LivingEntity entity, int magicDamage) {
        DamageSource damageSource = GahDamageSource.poison(entity);
        // The int argument becomes the amount unchanged, with no scaling.
        entity.m_6469_(damageSource, magicDamage);
    }

    @Override
    public boolean m_6584_(int tick, int amplifier) {
        // The amplifier is ignored; if two seconds are 40 ticks, tick 80 passes and tick 81 does
        // not.
        return tick % TimeUtils.secondsToTicks(2) == 0;
    }
}
