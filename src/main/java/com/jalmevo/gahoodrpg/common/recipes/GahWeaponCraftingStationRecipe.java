/*
 * Defines the weapon crafting station recipe by extending GahCraftingStationRecipe with only three
 * pieces of identity: a game recipe type, a serializer creating this class, and a JEI category
 * keyed by a JEI recipe type. Everything about grids, results, keepNbt and minLevel lives in the
 * base. The separate type objects are what let weapon recipes be queried and displayed apart from
 * the armor and trinket stations.
 */
package com.jalmevo.gahoodrpg.common.recipes;

import com.jalmevo.gahoodrpg.common.items.Items;
import com.jalmevo.gahoodrpg.utils.ResourceLocationBuilder;

import mezz.jei.api.helpers.IGuiHelper;

import net.minecraft.core.NonNullList;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class GahWeaponCraftingStationRecipe extends GahCraftingStationRecipe {

  /**
   * Its own anonymous instance, so no other station shares it. JeiModPlugin passes it to the
   * recipe manager to fetch weapon recipes only.
   */
  public static final RecipeType<GahWeaponCraftingStationRecipe> RECIPE_TYPE = new RecipeType<>() {};
  /**
   * Shared by all weapon recipes through m_7707_.
   */
  public static final Serializer SERIALIZER = new Serializer();

  @Override
  public @NotNull RecipeSerializer<?> m_7707_() {
    return SERIALIZER;
  }

  @Override
  public @NotNull RecipeType<?> m_6671_() {
    return RECIPE_TYPE;
  }

  public GahWeaponCraftingStationRecipe(
    ResourceLocation id,
    String group,
    int recipeWidth,
    int recipeHeight,
    NonNullList<Ingredient> ingredients,
    ItemStack result,
    boolean keepNbt,
    int minLevel
  ) {
    // Forwarded unchanged, leaving checks on the grid size and minLevel to the base constructor.
    super(id, group, recipeWidth, recipeHeight, ingredients, result, keepNbt, minLevel);
  }

  public static class Serializer extends GahCraftingStationRecipe.Serializer<GahWeaponCraftingStationRecipe> {
    /**
     * Returns the weapon class so that recipes built here report the weapon RECIPE_TYPE and
     * SERIALIZER instead of another station's.
     */
    @Override
    protected GahWeaponCraftingStationRecipe createRecipe(
      ResourceLocation id,
      String group,
      int recipeWidth,
      int recipeHeight,
      NonNullList<Ingredient> ingredients,
      ItemStack result,
      boolean keepNbt,
      int minLevel
    ) {
      return new GahWeaponCraftingStationRecipe(
        id,
        group,
        recipeWidth,
        recipeHeight,
        ingredients,
        result,
        keepNbt,
        minLevel
      );
    }
  }

  public static class Category extends GahCraftingStationRecipe.Category<GahWeaponCraftingStationRecipe> {
    /**
     * Paired in JeiModPlugin with the game RECIPE_TYPE so weapon recipes from the recipe manager
     * appear in this category. The class argument has to match the type parameter.
     */
    public static final mezz.jei.api.recipe.RecipeType<GahWeaponCraftingStationRecipe> RECIPE_TYPE = new mezz.jei.api.recipe.RecipeType<>(
      new ResourceLocationBuilder("gah_weapon_crafting_station_recipe_type").named(),
      GahWeaponCraftingStationRecipe.class
    );
    /**
     * Hands the weapon station's menu translation key and station item to the shared category
     * base. The level argument is nullable.
     */
    public Category(IGuiHelper helper, @Nullable Level level) {
      super(
        RECIPE_TYPE,
        "menu.gahoodrpg.gah_weapon_crafting_station.name",
        Items.GAH_WEAPON_CRAFTING_STATION.get(),
        helper,
        level
      );
    }
  }
}
