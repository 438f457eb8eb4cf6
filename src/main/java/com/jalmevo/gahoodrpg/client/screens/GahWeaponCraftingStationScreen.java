/*
 * Binds the crafting station screen to weapon recipes, adding only a constructor, so it keeps the
 * shared station texture and layout.
 */
package com.jalmevo.gahoodrpg.client.screens;

import com.jalmevo.gahoodrpg.common.menus.GahCraftingStationMenu;
import com.jalmevo.gahoodrpg.common.recipes.GahWeaponCraftingStationRecipe;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

public class GahWeaponCraftingStationScreen extends GahCraftingStationScreen<GahWeaponCraftingStationRecipe> {

    public GahWeaponCraftingStationScreen(final GahCraftingStationMenu<GahWeaponCraftingStationRecipe> menu, final Inventory inventory, final Component component) {
        super(menu, inventory, component);
    }
}
