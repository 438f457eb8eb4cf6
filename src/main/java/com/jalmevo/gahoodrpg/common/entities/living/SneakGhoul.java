/*
 * A GahZombie variant that gains MobEffects.f_19609_ with duration -1 during spawn setup and loses
 * it through removeInvisibility as soon as it attacks, or as soon as it takes damage whose m_7639_
 * source is a Player.
 */
package com.jalmevo.gahoodrpg.common.entities.living;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class SneakGhoul extends GahZombie {

    public SneakGhoul(EntityType<? extends GahZombie> entityType, Level level) {
        super(entityType, level);
    }

    @Override
    public @Nullable SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType spawnType, @Nullable SpawnGroupData spawnData, @Nullable CompoundTag dataTag) {
        // Added before the parent call, so the effect is already present for whatever the parent
        // sets up.
        m_7292_(new MobEffectInstance(MobEffects.f_19609_, -1));
        return super.m_6518_(level, difficulty, spawnType, spawnData, dataTag);
    }

    @Override
    public boolean m_7327_(@NotNull Entity entity) {
        // Removed before the attack is resolved, whether or not it connects.
        removeInvisibility();
        return super.m_7327_(entity);
    }

    @Override
    public boolean m_6469_(@NotNull DamageSource source, float amount) {
        // Damage not traced to a Player, such as a hit from another mob, leaves the effect in
        // place.
        if( source.m_7639_() instanceof Player ) {
            removeInvisibility();
        }
        return super.m_6469_(source, amount);
    }

    private void removeInvisibility() {
        // Checking first keeps repeated calls harmless once the effect is gone.
        if( m_21023_(MobEffects.f_19609_) ) {
            m_21195_(MobEffects.f_19609_);
        }
    }

}
