/*
 * A plain wand item with no animation; on use, each spell the player can use reacts to the held
 * stack, and then m_41622_ is called on that stack.
 */
package com.jalmevo.gahoodrpg.common.items.weapons.wands;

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
    super(new Properties().m_41487_(1));
  }

  @Override
  public @NotNull InteractionResultHolder<ItemStack> m_7203_(@NotNull Level pLevel, @NotNull Player player, @NotNull InteractionHand pUsedHand) {
    final ItemStack wandStack = player.m_21120_(pUsedHand);
    // Spells run before the stack call, so each spell sees the wand as it was when it was used.
    RoleUtils.getUsableSpells(player).forEach(spell -> spell.onItemUse(player, wandStack));
    // The callback receives the player and passes on the hand that was used.
    wandStack.m_41622_(1, player, pPlayer -> pPlayer.m_21190_(pUsedHand));
    return InteractionResultHolder.m_19096_(wandStack);
  }

}
