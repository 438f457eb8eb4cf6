/*
 * Defines a shaped recipe base for a crafting station that adds an upgradable flag and a level to
 * the usual ingredients and result. The nested Serializer builds recipes from JSON and from a
 * network buffer and writes them back, handing every parsed value to the subclass's createRecipe
 * hook. The nested Category lays a recipe out for the JEI viewer: ingredients on a 4x4 input grid,
 * and for upgradable recipes an upgrade input slot with one output per upgrade. Ingredients are
 * stored row-major, at col + width * row.
 */
package com.jalmevo.gahoodrpg.common.recipes;

import com.jalmevo.gahoodrpg.common.items.Items;
import com.jalmevo.gahoodrpg.common.items.upgrades.UpgradeItem;
import com.jalmevo.gahoodrpg.common.menus.GahCraftingStationMenu;
import com.jalmevo.gahoodrpg.utils.ResourceLocationBuilder;
import com.jalmevo.gahoodrpg.utils.WorldUtils;
import com.google.common.collect.Lists;
import com.google.common.collect.Sets;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import mezz.jei.api.constants.VanillaTypes;
import mezz.jei.api.gui.builder.IRecipeLayoutBuilder;
import mezz.jei.api.gui.drawable.IDrawable;
import mezz.jei.api.helpers.IGuiHelper;
import mezz.jei.api.recipe.IFocusGroup;
import mezz.jei.api.recipe.RecipeIngredientRole;
import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.recipe.category.IRecipeCategory;

import net.minecraft.core.NonNullList;
import net.minecraft.core.RegistryAccess;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.GsonHelper;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.CraftingBookCategory;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.ShapedRecipe;
import net.minecraft.world.level.Level;

import org.apache.commons.lang3.tuple.Pair;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class GahCraftingStationRecipe extends ShapedRecipe {

  /**
   * Size of the grid the Category walks; cells beyond the recipe's own width and height are shown
   * as empty input slots.
   */
  public static final int MAX_WIDTH = 4;
  public static final int MAX_HEIGHT = 4;

  /**
   * Kept alongside the copy passed to the parent so the serializer can write it back through
   * getDirectResult.
   */
  private final ItemStack result;
  private final boolean upgradable;
  private final int level;

  public GahCraftingStationRecipe(ResourceLocation id, String group, int width, int height,
      NonNullList<Ingredient> ingredients, ItemStack result, boolean upgradable, int level) {
    // Every station recipe uses the MISC book category and passes false as the parent's last
    // argument; the parent gets the same result stack stored below.
    super(id, group, CraftingBookCategory.MISC, width, height, ingredients, result, false);
    this.result = result;
    this.upgradable = upgradable;
    this.level = level;
  }

  /**
   * Package-private accessor the Serializer's writer uses to put the result on the network.
   */
  ItemStack getDirectResult() {
    return result;
  }

  public boolean isUpgradable() {
    return upgradable;
  }

  public int getLevel() {
    return level;
  }

  /**
   * Subclasses supply only createRecipe; both the JSON and network readers end there, and the
   * writer's field order must match the network reader's exactly.
   */
  public static abstract class Serializer<T extends GahCraftingStationRecipe> extends ShapedRecipe.Serializer {

    @Override
    public @NotNull ShapedRecipe m_6729_(@NotNull ResourceLocation id, @NotNull JsonObject json) {
        Map<String, Ingredient> key = ShapedRecipe.m_44210_(GsonHelper.m_13930_(json, "key"));
        // The key as read also maps " " to the empty ingredient; only the file's own symbols count.
        key.remove(" ");
        // Width is taken from the first row, so a pattern of "AB" and "C " gives width 2, height 2
        // and four cells.
        String[] pattern = ShapedRecipe.m_44186_(ShapedRecipe.m_44196_(GsonHelper.m_13933_(json, "pattern")));
        int width = pattern[0].length();
        int height = pattern.length;
        // Cells start as the empty ingredient, so any cell not set in the loop stays empty.
        NonNullList<Ingredient> ingredients = NonNullList.m_122780_(width * height, Ingredient.f_43901_);
        // Every key symbol must be used somewhere in the pattern
        Set<String> remaining = Sets.newHashSet(key.keySet());
        for (int row = 0; row < pattern.length; row++) {
          String line = pattern[row];
          for (int col = 0; col < line.length(); col++) {
            String symbol = line.substring(col, col + 1);
            // A space is handled here rather than through the key because the space entry was
            // removed above.
            Ingredient ingredient = symbol.equals(" ") ? Ingredient.f_43901_ : key.get(symbol);
            if (ingredient == null) {
              // Any character that is neither a space nor a key symbol rejects the whole recipe.
              throw new JsonSyntaxException("Pattern references symbol '" + symbol + "' but it's not defined in the key");
            }
            remaining.remove(symbol);
            // Row-major index: in a 3-wide pattern, row 1 col 2 lands at 2 + 3 * 1 = 5.
            ingredients.set(col + width * row, ingredient);
          }
        }
        if (!remaining.isEmpty()) {
          throw new JsonSyntaxException("Key defines symbols that aren't used in pattern: " + remaining);
        }
        // A missing group defaults to "", a missing upgradable flag to false and a missing level
        // to 0.
        return createRecipe(
            id, GsonHelper.m_13851_(json, "group", ""), width, height, ingredients,
            ShapedRecipe.m_151274_(GsonHelper.m_13930_(json, "result")),
            GsonHelper.m_13855_(json, "upgradable", false), GsonHelper.m_13824_(json, "level", 0)
        );
    }

    @Override
    public @Nullable ShapedRecipe m_8005_(@NotNull ResourceLocation id, FriendlyByteBuf buf) {
      // Read order is width, height, group, width * height ingredients, result, upgradable, level;
      // it mirrors the writer below field for field.
      int width = buf.m_130242_();
      int height = buf.m_130242_();
      String group = buf.m_130277_();
      // The list is sized exactly to width * height, so the loop overwrites every pre-filled cell
      // from the buffer.
      NonNullList<Ingredient> ingredients = NonNullList.m_122780_(width * height, Ingredient.f_43901_);
      for (int index = 0; index < ingredients.size(); index++) {
        ingredients.set(index, Ingredient.m_43940_(buf));
      }
      ItemStack result = buf.m_130267_();
      boolean upgradable = buf.readBoolean();
      int level = buf.readInt();
      return createRecipe(id, group, width, height, ingredients, result, upgradable, level);
    }

    @Override
    public final void m_6178_(FriendlyByteBuf buf, ShapedRecipe recipe) {
      buf.m_130130_(recipe.m_44220_());
      buf.m_130130_(recipe.m_44221_());
      buf.m_130070_(recipe.m_6076_());
      for (Ingredient ingredient : recipe.m_7527_()) {
        ingredient.m_43923_(buf);
      }
      // Only station recipes carry the extra fields; any other recipe throws here after its shared
      // fields have already gone into buf.
      if (recipe instanceof GahCraftingStationRecipe customCraftingStationRecipe) {
        buf.m_130055_(customCraftingStationRecipe.getDirectResult());
        buf.writeBoolean(customCraftingStationRecipe.isUpgradable());
        buf.writeInt(customCraftingStationRecipe.getLevel());
      } else {
        throw new IllegalStateException("Bad recipe type sent to network");
      }
    }

    /**
     * Hook through which each subclass builds its concrete recipe type from the parsed or received
     * values.
     */
    protected abstract T createRecipe(
        ResourceLocation id, String group, int width, int height, NonNullList<Ingredient> ingredients, ItemStack result,
        boolean upgradable, int level
    );
  }

  public static abstract class Category<T extends GahCraftingStationRecipe> implements IRecipeCategory<T> {

    /**
     * One texture serves every station category; the constructor cuts its background from it.
     */
    private static final ResourceLocation TEXTURE = new ResourceLocationBuilder("jei/gah_crafting_station").gui();

    private final RecipeType<T> recipeType;
    private final String menuName;
    private final IDrawable background;
    private final IDrawable icon;
    @Nullable
    private final Level level;

    public Category(RecipeType<T> recipeType, String menuName, Item craftingTableItem, IGuiHelper guiHelper, @Nullable Level level) {
      this.recipeType = recipeType;
      this.menuName = menuName;
      // Uses the top 176x100 region of a texture declared as 176x176.
      this.background = guiHelper.drawableBuilder(TEXTURE, 0, 0, 176, 100).setTextureSize(176, 176).build();
      ItemStack iconStack = new ItemStack(craftingTableItem);
      this.icon = guiHelper.createDrawableIngredient(VanillaTypes.ITEM_STACK, iconStack);
      this.level = level;
    }

    @Override
    public @NotNull RecipeType<T> getRecipeType() {
      return recipeType;
    }

    @Override
    public @NotNull Component getTitle() {
      // The title is built from menuName, so each subclass category shows its own name.
      return Component.m_237115_(menuName);
    }

    @Override
    public @NotNull IDrawable getBackground() {
      return background;
    }

    @Override
    public @NotNull IDrawable getIcon() {
      return icon;
    }

    @Override
    public void setRecipe(@NotNull IRecipeLayoutBuilder builder, @NotNull T recipe, @NotNull IFocusGroup focuses) {
      // With no registry access from the level, the method returns before adding any slot, so the
      // recipe shows no inputs or outputs.
      Optional<RegistryAccess> registryAccess = WorldUtils.getRegistryAccess(this.level);
      if (registryAccess.isEmpty()) return;

      NonNullList<Ingredient> ingredients = recipe.m_7527_();

      // Lay out the ingredients on the 4x4 input grid; cells outside the recipe get an empty slot
      int slotIdx = 0;
      // Rows use MAX_HEIGHT and columns use MAX_WIDTH.
      for (int row = 0; row < MAX_HEIGHT; row += 1) {
        for (int col = 0; col < MAX_WIDTH; col += 1) {
          Pair<Integer, Integer> slotLoc =
              GahCraftingStationMenu.calculateGridSlotCoordinates(slotIdx, MAX_WIDTH, 13, 17);
          slotIdx += 1;
          // For a recipe 2 wide and 3 high, columns 2 and 3 and row 3 get bare slots, while row 1
          // col 1 reads index 1 + 2 * 1 = 3.
          if (col >= recipe.m_44220_() || row >= recipe.m_44221_()) {
            builder.addSlot(RecipeIngredientRole.INPUT, slotLoc.getLeft(), slotLoc.getRight());
            continue;
          }
          builder.addSlot(RecipeIngredientRole.INPUT, slotLoc.getLeft(), slotLoc.getRight())
              .addIngredients(ingredients.get(col + recipe.m_44220_() * row));
        }
      }

      // The base result is built once and reused for the plain output or as the input to every
      // upgraded copy.
      ItemStack result = recipe.m_8043_(registryAccess.get());
      if (!recipe.isUpgradable()) {
        // Non-upgradable recipes show the single result at the output position.
        builder.addSlot(RecipeIngredientRole.OUTPUT, 133, 45).addItemStack(result);
      } else {
        // The six V1 upgrades are listed by hand; the possible outputs below follow the same
        // order.
        ArrayList<ItemStack> upgrades = Lists.newArrayList(
            new ItemStack(Items.STRENGTH_UPGRADE_V1.get()),
            new ItemStack(Items.INTELLIGENCE_UPGRADE_V1.get()),
            new ItemStack(Items.TOUGHNESS_UPGRADE_V1.get()),
            new ItemStack(Items.AEGIS_UPGRADE_V1.get()),
            new ItemStack(Items.ALACRITY_UPGRADE_V1.get()),
            new ItemStack(Items.DEXTERITY_UPGRADE_V1.get())
        );
        // Upgradable recipes accept any of the V1 upgrades in one input slot. Each one must
        // be an UpgradeItem, and the result must map to a slot, or building the outputs below
        // throws.
        builder.addSlot(RecipeIngredientRole.INPUT, 102, 19)
            .addIngredients(VanillaTypes.ITEM_STACK, upgrades);

        // One possible output per upgrade, with that upgrade's stats applied
        List<ItemStack> possibleResults = upgrades.stream()
            .map(upgrade -> (UpgradeItem) upgrade.m_41720_())
            .map(upgrade -> upgrade.createUpgradedCopy(result))
            .toList();
        // Upgraded variants share the same output position as the plain result, given as a list of
        // alternatives.
        builder.addSlot(RecipeIngredientRole.OUTPUT, 133, 45).addItemStacks(possibleResults);
      }
    }
  }
}
