/*
 * When a server player blocks with a shield, adds the summed onShieldBlock results of that
 * player's usable spells to the event's blocked damage. Other blockers are left untouched.
 */
package com.jalmevo.gahoodrpg.common.events.listeners;

import com.jalmevo.gahoodrpg.utils.RoleUtils;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.event.entity.living.ShieldBlockEvent;

public class ShieldBlockListener extends EventListenerBase<ShieldBlockEvent> {
  public ShieldBlockListener(ShieldBlockEvent event) {
    super(event);
  }

  @Override
  public void onEvent() {
    LivingEntity blocker = event.getEntity();
    Entity attacker = event.getDamageSource().m_7639_();
    if (blocker instanceof final ServerPlayer player) {
      // For example, 4.0 blocked with spells returning 1.5 and 0.5 becomes 6.0. The sum is taken
      // in double and then cast to float.
      float additionalBlockedDamage = (float) RoleUtils.getUsableSpells(player).stream()
          .mapToDouble(spell -> spell.onShieldBlock(player, attacker)).sum();
      event.setBlockedDamage(event.getBlockedDamage() + additionalBlockedDamage);
    }
  }
}
