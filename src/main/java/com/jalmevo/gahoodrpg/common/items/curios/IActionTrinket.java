/*
 * Optional input callbacks for trinkets: jump press, jump release and a trinket action, each doing
 * nothing by default.
 */
package com.jalmevo.gahoodrpg.common.items.curios;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public interface IActionTrinket {

  default void onJumpPressed(Player player, ItemStack stack) {}

  default void onJumpReleased(Player player, ItemStack stack) {}

  default void onTrinketActionPressed(Player player, ItemStack stack) {}

}
