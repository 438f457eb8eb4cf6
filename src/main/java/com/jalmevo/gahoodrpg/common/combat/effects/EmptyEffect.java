/*
 * A neutral MobEffect with a hex-parsed colour and no overridden hooks; MobEffects registers it
 * under two names.
 */
package com.jalmevo.gahoodrpg.common.combat.effects;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

public class EmptyEffect extends MobEffect {

    public EmptyEffect() {
        super(MobEffectCategory.NEUTRAL, Integer.parseInt("ffffff", 16));
    }
}
