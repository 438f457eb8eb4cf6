/*
 * Defines the shield role: a fixed registry UUID, name and weapon-description components from
 * "role.gahoodrpg.guardian" keys, and an equipment check on the main hand. It lists four primary
 * spells and one passive spell, which GahRole turns into spell objects and point totals.
 */
package com.jalmevo.gahoodrpg.common.capabilities.role;

import com.jalmevo.gahoodrpg.common.capabilities.spell.CrashGuardSpell;
import com.jalmevo.gahoodrpg.common.capabilities.spell.DivineGuardSpell;
import com.jalmevo.gahoodrpg.common.capabilities.spell.ShieldThrowSpell;
import com.jalmevo.gahoodrpg.common.capabilities.spell.ThornShieldSpell;
import com.jalmevo.gahoodrpg.common.capabilities.spell.ValiantChargeSpell;
import com.google.common.collect.Lists;

import java.util.List;
import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ShieldItem;

public class GuardianRole extends GahRole {

    /**
     * Key under which GahRoles stores this role's factory and createRole looks it up.
     */
    public static final UUID ID = UUID.fromString("75adacda-ad80-4639-8ab2-e129bfc53d89");

    @Override
    public Component getName() {
        return Component.m_237115_("role.gahoodrpg.guardian.name");
    }

    @Override
    public Component getWeaponDescription() {
        return Component.m_237115_("role.gahoodrpg.guardian.weapon_description");
    }

    @Override
    public boolean isUsingRoleEquipment(Player player) {
        // Only the main hand is tested, so a ShieldItem held in the off hand gives false.
        return player.m_21120_(InteractionHand.MAIN_HAND).m_41720_() instanceof ShieldItem;
    }

    @Override
    public List<UUID> getPrimarySpellIds() {
        // A new list on every call, so callers may change it freely; these four are the spells
        // whose points count against the level.
        return Lists.newArrayList(ShieldThrowSpell.ID, ThornShieldSpell.ID, ValiantChargeSpell.ID, CrashGuardSpell.ID);
    }

    @Override
    public List<UUID> getPassiveSpellIds() {
        return Lists.newArrayList(DivineGuardSpell.ID);
    }
}
