/*
 * Two constructors create the weapon crafting station menu by passing the parent
 * GahCraftingStationMenu this station's registered menu type and
 * GahWeaponCraftingStationRecipe.RECIPE_TYPE, while forwarding every other argument unchanged.
 */
package com.jalmevo.gahoodrpg.common.menus;

import com.jalmevo.gahoodrpg.common.recipes.GahWeaponCraftingStationRecipe;
import com.jalmevo.gahoodrpg.common.registries.MenuRegistry;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.MenuType;

import org.jetbrains.annotations.Nullable;

public class GahWeaponCraftingStationMenu extends GahCraftingStationMenu<GahWeaponCraftingStationRecipe> {

    /**
     * Takes only the id and inventory and lets the parent supply the rest.
     */
    public GahWeaponCraftingStationMenu(int containerId, Inventory inventory) {
        super(MenuRegistry.GAH_WEAPON_CRAFTING_STATION_MENU_TYPE.get(),
                GahWeaponCraftingStationRecipe.RECIPE_TYPE,
                containerId,
                inventory);
    }

    /**
     * Takes an existing container and a player that may be null, and forwards both to the parent
     * untouched.
     */
    public GahWeaponCraftingStationMenu(int containerId, Inventory inventory, Container completeContainer, @Nullable Player player) {
        super(MenuRegistry.GAH_WEAPON_CRAFTING_STATION_MENU_TYPE.get(),
                GahWeaponCraftingStationRecipe.RECIPE_TYPE,
                containerId,
                inventory,
                completeContainer,
                player);
    }

}
