/*
 * Binds the crafting station screen to armor recipes, adding only a constructor, so it keeps the
 * shared station texture and layout.
 */
package com.jalmevo.gahoodrpg.client.screens;

import com.jalmevo.gahoodrpg.common.menus.GahCraftingStationMenu;
import com.jalmevo.gahoodrpg.common.recipes.GahArmorCraftingStationRecipe;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

public class GahArmorCraftingStationScreen extends GahCraftingStationScreen<GahArmorCraftingStationRecipe> {

    public GahArmorCraftingStationScreen(final GahCraftingStationMenu<GahArmorCraftingStationRecipe> menu, final Inventory inventory, final Component component) {
        super(menu, inventory, component);
    }
}
