/*
 * Base for effects that pass Vec3.f_82478_ to the entity's m_20256_ and whose m_6584_ returns true
 * for every tick and amplifier. RootMobEffect and FreezeMobEffect supply only the category and
 * colour.
 */
package com.jalmevo.gahoodrpg.common.combat.effects;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.NotNull;

public abstract class StopMovementEffect extends MobEffect {

    public StopMovementEffect(MobEffectCategory category, int color) {
        super(category, color);
    }

    @Override
    public void m_6742_(@NotNull LivingEntity entity, int amplifier) {
        entity.m_20256_(Vec3.f_82478_);
    }

    @Override
    public boolean m_6584_(int tick, int amplifier) {
        return true;
    }

}
