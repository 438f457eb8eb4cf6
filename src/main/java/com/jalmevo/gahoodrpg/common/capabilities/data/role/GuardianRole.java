/*
 * Defines the guardian role under a fixed UUID. It supplies name and weapon text Components built
 * from role.gahoodrpg.guardian keys and a test that the main-hand stack holds a ShieldItem. Its
 * spells are four primary spells, no secondary spells and DivineGuardSpell as the passive. Level,
 * experience and point handling all come from GahRole.
 */
package com.jalmevo.gahoodrpg.common.capabilities.data.role;

import com.jalmevo.gahoodrpg.common.capabilities.data.spell.CrashGuardSpell;
import com.jalmevo.gahoodrpg.common.capabilities.data.spell.DivineGuardSpell;
import com.jalmevo.gahoodrpg.common.capabilities.data.spell.ShieldThrowSpell;
import com.jalmevo.gahoodrpg.common.capabilities.data.spell.ThornShieldSpell;
import com.jalmevo.gahoodrpg.common.capabilities.data.spell.ValiantChargeSpell;
import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ShieldItem;

public class GuardianRole extends GahRole {

    //region Variables
    public static final UUID ID = UUID.fromString("75adacda-ad80-4639-8ab2-e129bfc53d89");
    //endregion

    //region Overrides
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
        // Only the main hand is tested; a shield held in the off hand does not count.
        return player.m_21120_(InteractionHand.MAIN_HAND).m_41720_() instanceof ShieldItem;
    }

    @Override
    public List<UUID> getPrimarySpellIds() {
        // A new mutable list is built on each call, and the order fixed here is the order
        // getPrimarySpells returns.
        return Lists.newArrayList(
                ShieldThrowSpell.ID,
                ThornShieldSpell.ID,
                ValiantChargeSpell.ID,
                CrashGuardSpell.ID
        );
    }

    @Override
    public List<UUID> getSecondarySpellIds() { return new ArrayList<>(); }

    @Override
    public UUID getPassiveSpellId() { return DivineGuardSpell.ID; }
    //endregion

}
