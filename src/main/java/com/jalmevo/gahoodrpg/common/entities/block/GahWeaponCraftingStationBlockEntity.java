/*
 * Block entity for the weapon crafting station. It hands the base class its registered type, a
 * menu title translation key and the number 45, and builds a GahWeaponCraftingStationMenu when
 * asked. It also supplies the idle and active GeckoLib animations that the base reads through its
 * two overridden getters.
 */
package com.jalmevo.gahoodrpg.common.entities.block;

import com.jalmevo.gahoodrpg.common.menus.GahWeaponCraftingStationMenu;
import com.jalmevo.gahoodrpg.common.registries.BlockEntityRegistry;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.core.animation.RawAnimation;

public class GahWeaponCraftingStationBlockEntity
    extends GahCraftingStationBlockEntityBase {

  /**
   * Plays once and holds on its last frame, unlike ACTIVE_ANIMATION, which loops.
   */
  private static final RawAnimation IDLE_ANIMATION = RawAnimation.begin()
      .thenPlayAndHold("animation.gah_weapon_crafting_station.idle");
  private static final RawAnimation ACTIVE_ANIMATION = RawAnimation.begin()
      .thenLoop("animation.gah_weapon_crafting_station.active");

  public GahWeaponCraftingStationBlockEntity(final BlockPos blockPos,
                                             final BlockState blockState) {
    super(
        BlockEntityRegistry.GAH_WEAPON_CRAFTING_STATION_BLOCK_ENTITY.get(), blockPos, blockState,
        "menu.gahoodrpg.gah_weapon_crafting_station.name",
        45);
  }

  /**
   * Builds a fresh menu on every call, bound to this block entity and the requesting player;
   * nothing here returns null despite the annotation.
   */
  @Nullable
  public AbstractContainerMenu m_7208_(int containerId, @NotNull Inventory inventory,
                                       @NotNull Player player) {
    return new GahWeaponCraftingStationMenu(containerId, inventory, this, player);
  }

  @Override
  protected RawAnimation getIdleAnimation() {
    return IDLE_ANIMATION;
  }

  @Override
  protected RawAnimation getActiveAnimation() {
    return ACTIVE_ANIMATION;
  }
}
