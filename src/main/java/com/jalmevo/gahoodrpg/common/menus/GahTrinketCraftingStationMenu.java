/*
 * Binds the shared 4x4 crafting station to the trinket menu type and trinket recipe type, so the
 * grid, upgrade slot and storage only match GahTrinketCraftingStationRecipe recipes.
 */
package com.jalmevo.gahoodrpg.common.menus;

import com.jalmevo.gahoodrpg.common.recipes.GahTrinketCraftingStationRecipe;
import com.jalmevo.gahoodrpg.common.registries.MenuRegistry;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.MenuType;

import org.jetbrains.annotations.Nullable;

public class GahTrinketCraftingStationMenu extends GahCraftingStationMenu<GahTrinketCraftingStationRecipe> {

    /**
     * This form has no player, so recipe matching is off and the result slot stays empty.
     */
    public GahTrinketCraftingStationMenu(int containerId, Inventory inventory) {
        super(
            MenuRegistry.GAH_TRINKET_CRAFTING_STATION_MENU_TYPE.get(),
            GahTrinketCraftingStationRecipe.RECIPE_TYPE,
            containerId,
            inventory
        );
    }

    /**
     * Only a ServerPlayer passed here turns on recipe matching in the parent.
     */
    public GahTrinketCraftingStationMenu(int containerId, Inventory inventory, Container container,
                                         @Nullable Player player)
    {
        super(
            MenuRegistry.GAH_TRINKET_CRAFTING_STATION_MENU_TYPE.get(),
            GahTrinketCraftingStationRecipe.RECIPE_TYPE,
            containerId,
            inventory,
            container,
            player
        );
    }
}
