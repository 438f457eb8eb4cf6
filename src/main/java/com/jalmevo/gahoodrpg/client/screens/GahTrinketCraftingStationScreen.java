/*
 * Binds the crafting station screen to trinket recipes, adding only a constructor, so it keeps the
 * shared station texture and layout.
 */
package com.jalmevo.gahoodrpg.client.screens;

import com.jalmevo.gahoodrpg.common.menus.GahCraftingStationMenu;
import com.jalmevo.gahoodrpg.common.recipes.GahTrinketCraftingStationRecipe;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

public class GahTrinketCraftingStationScreen extends GahCraftingStationScreen<GahTrinketCraftingStationRecipe> {

    public GahTrinketCraftingStationScreen(final GahCraftingStationMenu<GahTrinketCraftingStationRecipe> menu, final Inventory inventory, final Component component) {
        super(menu, inventory, component);
    }

}
