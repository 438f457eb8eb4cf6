/*
 * A Zombie subclass whose overrides turn three inherited behaviours into no-ops: m_7572_ does
 * nothing, m_6863_ ignores its baby flag, and m_5884_ always reports false.
 */
package com.jalmevo.gahoodrpg.common.entities.living;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.level.Level;

public class EnragedZombie extends Zombie implements IGahMob {
  
  public EnragedZombie(EntityType<? extends EnragedZombie> entityType, Level level) {
    super(entityType, level);
  }

  // Intentionally does nothing
  @Override
  protected void m_7572_() {

  }

  // Intentionally ignores the request
  @Override
  public void m_6863_(boolean baby) {

  }

  @Override
  protected boolean m_5884_() {
    return false;
  }
}
