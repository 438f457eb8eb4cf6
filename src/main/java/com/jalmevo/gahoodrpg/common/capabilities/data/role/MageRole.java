/*
 * Defines the mage role under a fixed UUID. It supplies name and weapon text Components from
 * role.gahoodrpg.mage keys and a main-hand VanillaWandItem check for role equipment. Its spells
 * are four primary spells, WindslashSpell as the single secondary spell and PortalJumpSpell as the
 * passive. Everything else, including levels and points, comes from GahRole.
 */
package com.jalmevo.gahoodrpg.common.capabilities.data.role;

import com.jalmevo.gahoodrpg.common.capabilities.data.spell.FireballSpell;
import com.jalmevo.gahoodrpg.common.capabilities.data.spell.FrostBeamSpell;
import com.jalmevo.gahoodrpg.common.capabilities.data.spell.LightningBoltSpell;
import com.jalmevo.gahoodrpg.common.capabilities.data.spell.MeteorSpell;
import com.jalmevo.gahoodrpg.common.capabilities.data.spell.PortalJumpSpell;
import com.jalmevo.gahoodrpg.common.capabilities.data.spell.WindslashSpell;
import com.jalmevo.gahoodrpg.common.items.weapons.wands.VanillaWandItem;
import com.google.common.collect.Lists;

import java.util.List;
import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;

public class MageRole extends GahRole {

    //region Variables
    public static final UUID ID = UUID.fromString("0d8da627-167b-451f-951b-584f765ea886");
    //endregion

    //region Overrides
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
        // Only a VanillaWandItem or one of its subclasses counts, and the off hand is never
        // checked.
        return player.m_21120_(InteractionHand.MAIN_HAND).m_41720_() instanceof VanillaWandItem;
    }

    @Override
    public List<UUID> getPrimarySpellIds() {
        // Only these four spells take part in point spending and reset in GahRole; getAllSpellIds
        // yields six ids in total.
        return Lists.newArrayList(
                FireballSpell.ID,
                LightningBoltSpell.ID,
                FrostBeamSpell.ID,
                MeteorSpell.ID
        );
    }

    @Override
    public List<UUID> getSecondarySpellIds() {
        return Lists.newArrayList(WindslashSpell.ID);
    }

    @Override
    public UUID getPassiveSpellId() { return PortalJumpSpell.ID; }
    //endregion

}
