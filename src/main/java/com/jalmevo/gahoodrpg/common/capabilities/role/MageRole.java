/*
 * Defines the wand role: a fixed registry UUID, name and weapon-description components from
 * "role.gahoodrpg.mage" keys, and a main-hand equipment check. It lists four primary spells and
 * two passive spells, which GahRole turns into spell objects and point totals.
 */
package com.jalmevo.gahoodrpg.common.capabilities.role;

import com.jalmevo.gahoodrpg.common.capabilities.spell.FireballSpell;
import com.jalmevo.gahoodrpg.common.capabilities.spell.FrostBeamSpell;
import com.jalmevo.gahoodrpg.common.capabilities.spell.LightningBoltSpell;
import com.jalmevo.gahoodrpg.common.capabilities.spell.MeteorSpell;
import com.jalmevo.gahoodrpg.common.capabilities.spell.PortalJumpSpell;
import com.jalmevo.gahoodrpg.common.capabilities.spell.WindslashSpell;
import com.jalmevo.gahoodrpg.common.items.weapons.tier0.VanillaWandItem;
import com.google.common.collect.Lists;

import java.util.List;
import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;

public class MageRole extends GahRole {

    /**
     * Key under which GahRoles stores this role's factory and createRole looks it up.
     */
    public static final UUID ID = UUID.fromString("0d8da627-167b-451f-951b-584f765ea886");

    @Override
    public Component getName() {
        return Component.m_237115_("role.gahoodrpg.mage.name");
    }

    @Override
    public Component getWeaponDescription() {
        return Component.m_237115_("role.gahoodrpg.mage.weapon_description");
    }

    @Override
    public boolean isUsingRoleEquipment(Player player) {
        // Matches VanillaWandItem or any subclass of it, and only in the main hand.
        return player.m_21120_(InteractionHand.MAIN_HAND).m_41720_() instanceof VanillaWandItem;
    }

    @Override
    public List<UUID> getPrimarySpellIds() {
        // A new list on every call; these four are the spells whose points count against the
        // level.
        return Lists.newArrayList(FireballSpell.ID, LightningBoltSpell.ID, FrostBeamSpell.ID, MeteorSpell.ID);
    }

    @Override
    public List<UUID> getPassiveSpellIds() {
        // Passive ids are included in hasSpell and getAllSpells but carry no points.
        return Lists.newArrayList(PortalJumpSpell.ID, WindslashSpell.ID);
    }
}
