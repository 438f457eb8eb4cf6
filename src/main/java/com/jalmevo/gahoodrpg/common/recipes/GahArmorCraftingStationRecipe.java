/*
 * Defines the armor crafting station recipe as a thin subclass of GahCraftingStationRecipe that
 * adds only its identity: a game recipe type, a serializer that builds this class, and a JEI
 * category bound to a JEI recipe type. The base class holds the grid, result, keepNbt and minLevel
 * values. This class supplies the type objects that keep armor recipes apart from the weapon and
 * trinket ones when recipes are looked up.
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

public class GahArmorCraftingStationRecipe extends GahCraftingStationRecipe {

  /**
   * An anonymous subclass instance, so it is a separate object from the other stations' types.
   * JeiModPlugin hands it to the recipe manager to fetch only armor recipes.
   */
  public static final RecipeType<GahArmorCraftingStationRecipe> RECIPE_TYPE = new RecipeType<>() {};
  /**
   * One serializer shared by every armor recipe, returned by m_7707_ below.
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

  public GahArmorCraftingStationRecipe(
    ResourceLocation id,
    String group,
    int recipeWidth,
    int recipeHeight,
    NonNullList<Ingredient> ingredients,
    ItemStack result,
    boolean keepNbt,
    int minLevel
  ) {
    // Every argument is passed through unchanged, so any validation of grid size or minLevel lives
    // in the base class.
    super(id, group, recipeWidth, recipeHeight, ingredients, result, keepNbt, minLevel);
  }

  public static class Serializer extends GahCraftingStationRecipe.Serializer<GahArmorCraftingStationRecipe> {
    /**
     * Builds this concrete class from the fields, so a recipe produced through this serializer
     * reports the armor RECIPE_TYPE and SERIALIZER.
     */
    @Override
    protected GahArmorCraftingStationRecipe createRecipe(
      ResourceLocation id,
      String group,
      int recipeWidth,
      int recipeHeight,
      NonNullList<Ingredient> ingredients,
      ItemStack result,
      boolean keepNbt,
      int minLevel
    ) {
      return new GahArmorCraftingStationRecipe(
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

  public static class Category extends GahCraftingStationRecipe.Category<GahArmorCraftingStationRecipe> {
    /**
     * JEI-side type. JeiModPlugin pairs it with the game RECIPE_TYPE above, so armor recipes taken
     * from the recipe manager are listed under this category. The class argument must match the
     * recipe class given as its type parameter.
     */
    public static final mezz.jei.api.recipe.RecipeType<GahArmorCraftingStationRecipe> RECIPE_TYPE =
      new mezz.jei.api.recipe.RecipeType<>(new ResourceLocationBuilder("gah_armor_crafting_station_recipe_type").named(), GahArmorCraftingStationRecipe.class);

    /**
     * Passes the armor station's menu translation key and station item to the shared category
     * base. The level may be null here, though JeiModPlugin only constructs it with a loaded
     * level.
     */
    public Category(IGuiHelper guiHelper, @Nullable Level level){
      super(
        RECIPE_TYPE,
        "menu.gahoodrpg.gah_armor_crafting_station.name",
        Items.GAH_ARMOR_CRAFTING_STATION.get(),
        guiHelper,
        level
      );
    }
  }
}
