/*
 * Defines the trinket crafting station recipe as a subclass of GahCraftingStationRecipe that only
 * adds its own game recipe type, a serializer producing this class, and a JEI category with a JEI
 * recipe type. Grid, result, keepNbt and minLevel handling all come from the base. The distinct
 * type objects let the recipe manager and JEI keep trinket recipes separate from the weapon and
 * armor stations.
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

public class GahTrinketCraftingStationRecipe extends GahCraftingStationRecipe {

  /**
   * A fresh anonymous instance unique to trinket recipes. JeiModPlugin uses it to query the recipe
   * manager for this station alone.
   */
  public static final RecipeType<GahTrinketCraftingStationRecipe> RECIPE_TYPE = new RecipeType<>() {};
  /**
   * A single shared serializer, returned from m_7707_ for every trinket recipe.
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

  public GahTrinketCraftingStationRecipe(
    ResourceLocation id,
    String group,
    int recipeWidth,
    int recipeHeight,
    NonNullList<Ingredient> ingredients,
    ItemStack result,
    boolean keepNbt,
    int minLevel
  ) {
    // Arguments are forwarded as given, so the base constructor owns any checks on width, height
    // or minLevel.
    super(id, group, recipeWidth, recipeHeight, ingredients, result, keepNbt, minLevel);
  }

  public static class Serializer extends GahCraftingStationRecipe.Serializer<GahTrinketCraftingStationRecipe> {
    /**
     * Creates this class rather than the base, so recipes made through this serializer answer with
     * the trinket RECIPE_TYPE and SERIALIZER.
     */
    @Override
    protected GahTrinketCraftingStationRecipe createRecipe(
      ResourceLocation id,
      String group,
      int recipeWidth,
      int recipeHeight,
      NonNullList<Ingredient> ingredients,
      ItemStack result,
      boolean keepNbt,
      int minLevel
    ) {
      return new GahTrinketCraftingStationRecipe(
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

  public static class Category extends GahCraftingStationRecipe.Category<GahTrinketCraftingStationRecipe> {
    /**
     * JEI recipe type that JeiModPlugin pairs with the game RECIPE_TYPE, listing trinket recipes
     * from the recipe manager under this category. Its class argument must agree with the type
     * parameter.
     */
    public static final mezz.jei.api.recipe.RecipeType<GahTrinketCraftingStationRecipe> RECIPE_TYPE =
      new mezz.jei.api.recipe.RecipeType<>(new ResourceLocationBuilder("gah_trinket_crafting_station_recipe_type").named(), GahTrinketCraftingStationRecipe.class);

    /**
     * Supplies the trinket station's menu translation key and station item to the shared category
     * base. The level is marked nullable.
     */
    public Category(IGuiHelper guiHelper, @Nullable Level level){
      super(
        RECIPE_TYPE,
        "menu.gahoodrpg.gah_trinket_crafting_station.name",
        Items.GAH_TRINKET_CRAFTING_STATION.get(),
        guiHelper,
        level
      );
    }
  }
}
