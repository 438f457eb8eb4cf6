/*
 * Describes the ranger role to the GahRole framework. Its display name and weapon text come from
 * translation keys. Its equipment check passes only when the main-hand stack's item is a BowItem.
 * It names its spells by UUID: four primary, one secondary and WolfPackSpell as passive. The class
 * holds no state, so one instance can answer for every player.
 */
package com.jalmevo.gahoodrpg.common.capabilities.data.role;

import com.jalmevo.gahoodrpg.common.capabilities.data.spell.CallOfTheWildSpell;
import com.jalmevo.gahoodrpg.common.capabilities.data.spell.ExplodingArrowsSpell;
import com.jalmevo.gahoodrpg.common.capabilities.data.spell.RainingArrowsSpell;
import com.jalmevo.gahoodrpg.common.capabilities.data.spell.RootingVineSpell;
import com.jalmevo.gahoodrpg.common.capabilities.data.spell.UnlimitedArrowsSpell;
import com.jalmevo.gahoodrpg.common.capabilities.data.spell.WolfPackSpell;
import com.google.common.collect.Lists;

import java.util.List;
import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BowItem;

public class RangerRole extends GahRole {

  /**
   * Fixed rather than random, so the value is the same on every run.
   */
  public final static UUID ID = UUID.fromString("c4fb1a80-2824-4fb4-ab42-4a002fb2f04a");

  public RangerRole() {
  }

  @Override
  public Component getName() {
    return Component.m_237115_("role.gahoodrpg.ranger.name");
  }

  @Override
  public Component getWeaponDescription() {
    return Component.m_237115_("role.gahoodrpg.ranger.weapon_description");
  }

  @Override
  public boolean isUsingRoleEquipment(final Player player) {
    return player.m_21120_(InteractionHand.MAIN_HAND).m_41720_() instanceof BowItem;
  }

  @Override
  public List<UUID> getPrimarySpellIds() {
    // Builds a new list on each call, so a caller that changes it does not alter what later calls
    // return.
    return Lists.newArrayList(
      RainingArrowsSpell.ID,
      ExplodingArrowsSpell.ID,
      RootingVineSpell.ID,
      CallOfTheWildSpell.ID
    );
  }

  @Override
  public List<UUID> getSecondarySpellIds() {
    return Lists.newArrayList(
        UnlimitedArrowsSpell.ID
    );
  }

  @Override
  public UUID getPassiveSpellId() {
    return WolfPackSpell.ID;
  }
}
