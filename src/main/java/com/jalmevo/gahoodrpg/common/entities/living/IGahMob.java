/*
 * Default combat behaviour for the mod's mobs: stats come from GahStats.of when the implementer is
 * an Entity and GahStats.EMPTY otherwise, and both direct and indirect damage come from a
 * GahCombat built from those stats. isBoss returns false unless an implementer overrides it.
 */
package com.jalmevo.gahoodrpg.common.entities.living;

import com.jalmevo.gahoodrpg.common.combat.GahCombat;
import com.jalmevo.gahoodrpg.common.combat.GahDamage;
import com.jalmevo.gahoodrpg.common.combat.GahStats;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

public interface IGahMob {

  default GahStats getStats() {
    if (this instanceof Entity thisEntity) {
      return GahStats.of(thisEntity);
    } else {
      return GahStats.EMPTY;
    }
  }

  default GahDamage onDirectDamage(LivingEntity target) {
    return new GahCombat(getStats()).calculateDamage(target);
  }

  default GahDamage onIndirectDamage(Entity directDamageDealer, LivingEntity target) {
    // The direct damage dealer is ignored, so indirect hits use the same calculation as direct
    // ones.
    return onDirectDamage(target);
  }

  default boolean isBoss() { return false; }
}
