/*
 * A Spider variant whose m_6518_ override adds a random MULTIPLY_BASE modifier to the
 * Attributes.f_22277_ attribute and passes a chance-based flag to m_21559_, and whose m_213856_
 * always returns 0.
 */
package com.jalmevo.gahoodrpg.common.entities.living;

import java.util.Optional;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.util.RandomSource;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Spider;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class EnragedSpider extends Spider implements IGahMob { 
  
  public EnragedSpider(EntityType<? extends Spider> entityType, Level level) {
    super(entityType, level);
  }

  @Nullable
  @Override
  public SpawnGroupData m_6518_(ServerLevelAccessor serverLevelAccessor, @NotNull DifficultyInstance difficultyInstance, @NotNull MobSpawnType mobSpawnType, @Nullable SpawnGroupData spawnGroupData, @Nullable CompoundTag compoundTag) {
    RandomSource random = serverLevelAccessor.m_213780_();
    // The attribute may be absent, in which case no modifier is added and the method carries on.
    Optional<AttributeInstance> followRangeAttribute = Optional.ofNullable(this.m_21051_(Attributes.f_22277_));
    followRangeAttribute.ifPresent(attributeInstance -> {
      double min = 0d;
      double max = 0.11485000000000001d;
      // MULTIPLY_BASE adds the amount times the attribute's base value, so a roll of 0.1 on a base
      // of 20 adds 2.
      attributeInstance.m_22125_(new AttributeModifier("Random spawn bonus", random.m_216328_(min, max), AttributeModifier.Operation.MULTIPLY_BASE));
    });
    this.m_21559_(random.m_188501_() < 0.05f);
    // The Spider superclass version is not called, and the incoming group data is returned
    // unchanged.
    return spawnGroupData;
  }

  @Override
  public float m_213856_() {
    return 0f;
  }
  
}
