/*
 * Beneficial effect that passes every harmful-category effect on the entity to m_21195_ and, for
 * players, calls m_38707_(1, 0.05f) on m_36324_; its tick interval shrinks as the amplifier rises.
 */
package com.jalmevo.gahoodrpg.common.combat.effects;

import java.util.List;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

import org.jetbrains.annotations.NotNull;

public class NaturesEmbraceEffect extends MobEffect {

    private static final int COLOR = Integer.parseInt("2bff87", 16);
    public NaturesEmbraceEffect() {
        super(MobEffectCategory.BENEFICIAL, COLOR);
    }

    @Override
    public void m_6742_(@NotNull LivingEntity entity, int amplifier) {
        // toList builds the list before any m_21195_ call, so removals never run while the stream
        // still reads m_21220_.
        List<MobEffect> harmfulEffects = entity.m_21220_().stream()
            .map(MobEffectInstance::m_19544_)
            .filter(effect -> effect.m_19483_() == MobEffectCategory.HARMFUL)
            .toList();

        harmfulEffects.forEach(entity::m_21195_);

        if(entity instanceof Player player) {
            player.m_36324_().m_38707_(1, 0.05f);
        }
    }

    @Override
    public boolean m_6584_(int tick, int amplifier) {
        // Amplifier 0 gives every 25th tick, 1 every 12th, 2 every 6th and 4 every tick; from 5 to
        // 31 the shift yields 0, so every tick passes.
        int n = 25 >> amplifier;
        if(n > 0) {
            return tick % n == 0;
        }
        return true;
    }
}
