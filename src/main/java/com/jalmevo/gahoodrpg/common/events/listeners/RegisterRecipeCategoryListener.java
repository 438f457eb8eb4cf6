/*
 * Tells the client recipe book which category to show each of five custom recipe types in, during
 * the recipe book category registration event. Each finder ignores the recipe it is given, so
 * every recipe of one type lands in the same fixed category.
 */
package com.jalmevo.gahoodrpg.common.events.listeners;

import com.jalmevo.gahoodrpg.common.recipes.BossSpawnRecipe;
import com.jalmevo.gahoodrpg.common.recipes.ForgingStationRecipe;
import com.jalmevo.gahoodrpg.common.recipes.GahArmorCraftingStationRecipe;
import com.jalmevo.gahoodrpg.common.recipes.GahTrinketCraftingStationRecipe;
import com.jalmevo.gahoodrpg.common.recipes.GahWeaponCraftingStationRecipe;

import net.minecraft.client.RecipeBookCategories;
import net.minecraftforge.client.event.RegisterRecipeBookCategoriesEvent;

public class RegisterRecipeCategoryListener extends EventListenerBase<RegisterRecipeBookCategoriesEvent> {

    public RegisterRecipeCategoryListener(RegisterRecipeBookCategoriesEvent event) {
        super(event);
    }

    @Override
    public void onEvent() {
        event.registerRecipeCategoryFinder(BossSpawnRecipe.RECIPE_TYPE, r -> RecipeBookCategories.CRAFTING_MISC);
        // Forging station recipes are the only ones placed in FURNACE_MISC. The other four types
        // all go to CRAFTING_MISC.
        event.registerRecipeCategoryFinder(ForgingStationRecipe.RECIPE_TYPE, r -> RecipeBookCategories.FURNACE_MISC);
        event.registerRecipeCategoryFinder(GahArmorCraftingStationRecipe.RECIPE_TYPE, r -> RecipeBookCategories.CRAFTING_MISC);
        event.registerRecipeCategoryFinder(GahWeaponCraftingStationRecipe.RECIPE_TYPE, r -> RecipeBookCategories.CRAFTING_MISC);
        event.registerRecipeCategoryFinder(GahTrinketCraftingStationRecipe.RECIPE_TYPE, r -> RecipeBookCategories.CRAFTING_MISC);
    }

}
