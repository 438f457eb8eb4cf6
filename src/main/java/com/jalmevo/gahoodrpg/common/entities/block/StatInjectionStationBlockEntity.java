/*
 * Crafting-station block entity for stat injection. It passes the base its registered type, a menu
 * title key and the number 3, and opens a StatInjectionStationMenu.
 */
package com.jalmevo.gahoodrpg.common.entities.block;

import com.jalmevo.gahoodrpg.common.menus.StatInjectionStationMenu;
import com.jalmevo.gahoodrpg.common.registries.BlockEntityRegistry;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class StatInjectionStationBlockEntity
    extends GahCraftingStationBlockEntityBase {

  public StatInjectionStationBlockEntity(BlockPos blockPos,
                                         BlockState blockState) {
    super(
        BlockEntityRegistry.STAT_INJECTION_STATION_BLOCK_ENTITY.get(), blockPos, blockState,
        "menu.gahoodrpg.stat_injection_station.name",
        3);
  }

  /**
   * Unlike the trinket and weapon stations, the menu gets no Player argument, only the container
   * id, the inventory and this block entity; a new menu is built on each call.
   */
  @Nullable
  public AbstractContainerMenu m_7208_(int containerId, @NotNull Inventory inventory,
      @NotNull Player player) {
    return new StatInjectionStationMenu(containerId, inventory, this);
  }
}
