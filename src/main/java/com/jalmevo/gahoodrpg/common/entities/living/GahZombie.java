/*
 * Zombie variant with three inherited hooks neutralised: m_7572_ and m_6863_ do nothing whatever
 * their input, and m_5884_ returns false.
 */
package com.jalmevo.gahoodrpg.common.entities.living;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.level.Level;

public class GahZombie extends Zombie implements IGahMob {

  public GahZombie(EntityType<? extends GahZombie> zombie, Level level) {
    super(zombie, level);
  }

  @Override protected void m_7572_() {/* DO NOTHING */}
  @Override public void m_6863_(boolean isBaby) { /* DO NOTHING */ }
  @Override protected boolean m_5884_() { return false; }
}
