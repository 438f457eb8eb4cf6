/*
 * Spider variant whose spawn setup replaces the inherited one without calling super: it adds a
 * random multiply-base modifier to the f_22277_ attribute and sets the m_21559_ flag on about 5%
 * of spawns. m_213856_ returns 0.
 */
package com.jalmevo.gahoodrpg.common.entities.living;

import java.util.Optional;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.util.RandomSource;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Spider;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class GahSpider extends Spider implements IGahMob {

  public GahSpider(EntityType<? extends Spider> spider, Level level) {
    super(spider, level);
  }

  @Nullable
  public SpawnGroupData m_6518_(ServerLevelAccessor serverLevelAccessor, @NotNull DifficultyInstance difficultyInstance, @NotNull MobSpawnType mobSpawnType, @Nullable SpawnGroupData spawnGroupData, @Nullable CompoundTag compoundTag) {
    final RandomSource random = serverLevelAccessor.m_213780_();
    // MULTIPLY_BASE adds base × amount; e.g. base 16 and a roll of 0.1 gives +1.6. Skipped when
    // the attribute is absent.
    Optional.ofNullable(m_21051_(Attributes.f_22277_)).ifPresent(attributeInstance -> attributeInstance.m_22125_(
      new AttributeModifier("Random spawn bonus", random.m_216328_(0.0D, 0.11485000000000001D), AttributeModifier.Operation.MULTIPLY_BASE)
    ));
    // m_188501_ is compared against 0.05, so the flag is set on a 5% chance.
    m_21559_(random.m_188501_() < 0.05F);
    // The incoming group data is returned unchanged.
    return spawnGroupData;
  }

  public float m_213856_() {
    return 0.0F;
  }
}
