/*
 * Registers this mod's content with JEI on the client. It adds the brewing recipes from
 * GahPotionRecipe and one category per station. Each station's recipes are read from the current
 * level's recipe manager under the station's game recipe type and filed under the matching JEI
 * recipe type. Both registration methods return early when no client level is loaded, leaving JEI
 * with nothing from this mod. The four stations listed must stay the same in both methods so that
 * every recipe type has a category.
 */
package com.jalmevo.gahoodrpg.common.recipes;

import com.jalmevo.gahoodrpg.utils.ResourceLocationBuilder;
import com.google.common.collect.Lists;

import java.util.Optional;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.JeiPlugin;
import mezz.jei.api.constants.RecipeTypes;
import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.registration.IRecipeCategoryRegistration;
import mezz.jei.api.registration.IRecipeRegistration;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.inventory.CraftingContainer;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeManager;

import org.jetbrains.annotations.NotNull;

@JeiPlugin
public class JeiModPlugin implements IModPlugin {

  @Override
  public @NotNull ResourceLocation getPluginUid() {
    // A new location is built on each call from the same name, so the id stays stable.
    return new ResourceLocationBuilder("gahoodrpg_jei_plugin").named();
  }

  @Override
  public void registerRecipes(@NotNull IRecipeRegistration registration) {
    // Recipes come from the loaded client level, so only recipes the client has already received
    // can be listed.
    var recipeManager = Optional.ofNullable(Minecraft.m_91087_().f_91073_)
      .map(ClientLevel::m_7465_);
    // With no level there is no recipe manager, so brewing recipes are skipped too.
    if (recipeManager.isEmpty()) { return; }
    registration.addRecipes(RecipeTypes.BREWING, GahPotionRecipe.getJeiRecipes());
    // Each call pairs one station's JEI type with its game type. Mixing the pair would file
    // recipes under the wrong category.
    registerAllRecipes(
      registration,
      recipeManager.get(),
      ForgingStationRecipe.Category.RECIPE_TYPE,
      ForgingStationRecipe.RECIPE_TYPE
    );
    registerAllRecipes(
      registration,
      recipeManager.get(),
      GahWeaponCraftingStationRecipe.Category.RECIPE_TYPE,
      GahWeaponCraftingStationRecipe.RECIPE_TYPE
    );
    registerAllRecipes(
      registration,
      recipeManager.get(),
      GahArmorCraftingStationRecipe.Category.RECIPE_TYPE,
      GahArmorCraftingStationRecipe.RECIPE_TYPE
    );
    registerAllRecipes(
      registration,
      recipeManager.get(),
      GahTrinketCraftingStationRecipe.Category.RECIPE_TYPE,
      GahTrinketCraftingStationRecipe.RECIPE_TYPE
    );
  }

  @Override
  public void registerCategories(@NotNull IRecipeCategoryRegistration registration) {
    // The helper is fetched before the null check, but categories are only built with a non-null
    // level.
    var level = Minecraft.m_91087_().f_91073_;
    var guiHelper = registration.getJeiHelpers().getGuiHelper();
    if (level == null) { return; }
    Lists.newArrayList(
      new ForgingStationRecipe.Category(guiHelper, level),
      new GahWeaponCraftingStationRecipe.Category(guiHelper, level),
      new GahArmorCraftingStationRecipe.Category(guiHelper, level),
      new GahTrinketCraftingStationRecipe.Category(guiHelper, level)
    ).forEach(registration::addRecipeCategories);
  }

  @SuppressWarnings("unchecked")
  private <C extends CraftingContainer, T extends Recipe<C>> void registerAllRecipes(
      IRecipeRegistration registration,
      RecipeManager recipeManager,
      RecipeType<T> jeiType,
      net.minecraft.world.item.crafting.RecipeType<T> vanillaType) {
    // Fetches every recipe of the game type from the recipe manager and registers them all under
    // the JEI type. The shared type parameter T keeps the two types tied to the same recipe class.
    registration.addRecipes(jeiType, recipeManager.m_44013_(vanillaType));
  }
}
