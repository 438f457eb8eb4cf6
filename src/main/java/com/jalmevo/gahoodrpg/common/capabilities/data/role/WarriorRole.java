/*
 * Describes the warrior role to the GahRole framework, with name and weapon text taken from
 * translation keys and an equipment check that passes only for a SwordItem in the main hand. Its
 * spells are referred to by UUID: four primary, none secondary, and SwordBarrageSpell as passive.
 * The role itself holds no per-player state.
 */
package com.jalmevo.gahoodrpg.common.capabilities.data.role;

import com.jalmevo.gahoodrpg.common.capabilities.data.spell.BladeCrashSpell;
import com.jalmevo.gahoodrpg.common.capabilities.data.spell.BladeDanceSpell;
import com.jalmevo.gahoodrpg.common.capabilities.data.spell.PowerSlashSpell;
import com.jalmevo.gahoodrpg.common.capabilities.data.spell.SwordBarrageSpell;
import com.jalmevo.gahoodrpg.common.capabilities.data.spell.WarCrySpell;
import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.SwordItem;

public class WarriorRole extends GahRole {

  public final static UUID ID = UUID.fromString("3d624d03-5f32-437e-a128-3b716234d528");

  public WarriorRole() { }

  @Override
  public Component getName() {
    return Component.m_237115_("role.gahoodrpg.warrior.name");
  }

  @Override
  public Component getWeaponDescription() {
    return Component.m_237115_("role.gahoodrpg.warrior.weapon_description");
  }

  @Override
  public boolean isUsingRoleEquipment(final Player player) {
    // Only the main hand counts, so a sword held in the off hand gives false.
    return player.m_21120_(InteractionHand.MAIN_HAND).m_41720_() instanceof SwordItem;
  }

  @Override
  public List<UUID> getPrimarySpellIds() {
    return Lists.newArrayList(
        PowerSlashSpell.ID,
        WarCrySpell.ID,
        BladeDanceSpell.ID,
        BladeCrashSpell.ID
    );
  }

  @Override
  public List<UUID> getSecondarySpellIds() {
    // Empty but mutable and new on each call, like the lists the other spell methods return.
    return new ArrayList<>();
  }

  @Override
  public UUID getPassiveSpellId() {
    return SwordBarrageSpell.ID;
  }
}
