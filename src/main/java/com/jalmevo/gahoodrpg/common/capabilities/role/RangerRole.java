/*
 * Defines the bow role: a fixed registry UUID, name and weapon-description components from
 * "role.gahoodrpg.ranger" keys, and a main-hand equipment check. It lists four primary spells and
 * two passive spells, which GahRole turns into spell objects and point totals.
 */
package com.jalmevo.gahoodrpg.common.capabilities.role;

import com.jalmevo.gahoodrpg.common.capabilities.spell.CallOfTheWildSpell;
import com.jalmevo.gahoodrpg.common.capabilities.spell.ExplodingArrowsSpell;
import com.jalmevo.gahoodrpg.common.capabilities.spell.RainingArrowsSpell;
import com.jalmevo.gahoodrpg.common.capabilities.spell.RootingVineSpell;
import com.jalmevo.gahoodrpg.common.capabilities.spell.UnlimitedArrowsSpell;
import com.jalmevo.gahoodrpg.common.capabilities.spell.WolfPackSpell;
import com.google.common.collect.Lists;

import java.util.List;
import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BowItem;

public class RangerRole extends GahRole {

    /**
     * Key under which GahRoles stores this role's factory and createRole looks it up.
     */
    public static final UUID ID = UUID.fromString("c4fb1a80-2824-4fb4-ab42-4a002fb2f04a");

    @Override
    public Component getName() {
        return Component.m_237115_("role.gahoodrpg.ranger.name");
    }

    @Override
    public Component getWeaponDescription() {
        return Component.m_237115_("role.gahoodrpg.ranger.weapon_description");
    }

    @Override
    public boolean isUsingRoleEquipment(Player player) {
        // Matches BowItem or any subclass of it, and only when held in the main hand.
        return player.m_21120_(InteractionHand.MAIN_HAND).m_41720_() instanceof BowItem;
    }

    @Override
    public List<UUID> getPrimarySpellIds() {
        // A new list on every call; these four are the spells whose points count against the
        // level.
        return Lists.newArrayList(RainingArrowsSpell.ID, ExplodingArrowsSpell.ID, RootingVineSpell.ID, CallOfTheWildSpell.ID);
    }

    @Override
    public List<UUID> getPassiveSpellIds() {
        // Passive ids are included in hasSpell and getAllSpells but carry no points.
        return Lists.newArrayList(WolfPackSpell.ID, UnlimitedArrowsSpell.ID);
    }
}
