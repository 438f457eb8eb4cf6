/*
 * Defines the sword role: a fixed registry UUID, name and weapon-description components from
 * "role.gahoodrpg.warrior" keys, and a main-hand equipment check. It lists four primary spells and
 * one passive spell, which GahRole turns into spell objects and point totals.
 */
package com.jalmevo.gahoodrpg.common.capabilities.role;

import com.jalmevo.gahoodrpg.common.capabilities.spell.BladeCrashSpell;
import com.jalmevo.gahoodrpg.common.capabilities.spell.BladeDanceSpell;
import com.jalmevo.gahoodrpg.common.capabilities.spell.PowerSlashSpell;
import com.jalmevo.gahoodrpg.common.capabilities.spell.SwordBarrageSpell;
import com.jalmevo.gahoodrpg.common.capabilities.spell.WarCrySpell;
import com.google.common.collect.Lists;

import java.util.List;
import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.SwordItem;

public class WarriorRole extends GahRole {

    /**
     * Key under which GahRoles stores this role's factory and createRole looks it up.
     */
    public static final UUID ID = UUID.fromString("3d624d03-5f32-437e-a128-3b716234d528");

    @Override
    public Component getName() {
        return Component.m_237115_("role.gahoodrpg.warrior.name");
    }

    @Override
    public Component getWeaponDescription() {
        return Component.m_237115_("role.gahoodrpg.warrior.weapon_description");
    }

    @Override
    public boolean isUsingRoleEquipment(Player player) {
        // Matches SwordItem or any subclass, and only in the main hand.
        return player.m_21120_(InteractionHand.MAIN_HAND).m_41720_() instanceof SwordItem;
    }

    @Override
    public List<UUID> getPrimarySpellIds() {
        // A new list on every call; these four are the spells whose points count against the
        // level.
        return Lists.newArrayList(PowerSlashSpell.ID, WarCrySpell.ID, BladeDanceSpell.ID, BladeCrashSpell.ID);
    }

    @Override
    public List<UUID> getPassiveSpellIds() {
        // The passive spell is included in hasSpell and getAllSpells but holds no points.
        return Lists.newArrayList(SwordBarrageSpell.ID);
    }
}
