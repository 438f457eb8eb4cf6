/*
 * Harmful StopMovementEffect sharing FreezeMobEffect's behaviour; only its colour constant sets it
 * apart.
 */
package com.jalmevo.gahoodrpg.common.combat.effects;

import net.minecraft.world.effect.MobEffectCategory;

public class RootMobEffect extends StopMovementEffect {

    public static final int DARK_GREEN_COLOR = Integer.parseInt("244a00", 16);

    public RootMobEffect() {
        super(MobEffectCategory.HARMFUL, DARK_GREEN_COLOR);
    }

}
