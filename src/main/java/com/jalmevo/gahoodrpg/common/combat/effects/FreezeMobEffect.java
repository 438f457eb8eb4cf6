/*
 * Harmful StopMovementEffect that inherits all its per-tick behaviour and differs from
 * RootMobEffect only by colour.
 */
package com.jalmevo.gahoodrpg.common.combat.effects;

import net.minecraft.world.effect.MobEffectCategory;

public class FreezeMobEffect extends StopMovementEffect {
    public static final int DARK_BLUE_COLOR = Integer.parseInt("1b00a3", 16);

    public FreezeMobEffect() {
        super(MobEffectCategory.HARMFUL, DARK_BLUE_COLOR);
    }

}
