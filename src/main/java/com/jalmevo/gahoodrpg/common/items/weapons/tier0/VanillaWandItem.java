/*
 * Abstract wand item. On use it passes the stack in the used hand to each spell RoleUtils reports
 * as usable for the player, then calls m_41622_ on that stack and returns a holder around it. Its
 * weapon name is fixed as gah_vanilla_wand.
 */
package com.jalmevo.gahoodrpg.common.items.weapons.tier0;

import com.jalmevo.gahoodrpg.common.items.weapons.IGahWeapon;
import com.jalmevo.gahoodrpg.utils.RoleUtils;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.NotNull;

public abstract class VanillaWandItem extends Item implements IGahWeapon {

    public VanillaWandItem() {
        super(new Item.Properties().m_41487_(1));
    }

    @Override
    public @NotNull InteractionResultHolder<ItemStack> m_7203_(@NotNull Level level,
                                                               @NotNull Player player,
                                                               @NotNull InteractionHand hand) {
        final ItemStack stack = player.m_21120_(hand);
        // Every usable spell gets the same player and stack. With no usable spells, nothing is
        // cast, but the stack call below still runs.
        RoleUtils.getUsableSpells(player).forEach(spell -> spell.onItemUse(player, stack));
        // This runs after the spells, so they all see the stack before this call. The callback
        // passes the same hand on to m_21190_.
        stack.m_41622_(1, player, p -> p.m_21190_(hand));
        return InteractionResultHolder.m_19096_(stack);
    }

    @Override
    public String getWeaponName() {
        return "gah_vanilla_wand";
    }

}
