/*
 * Defines a shapeless recipe of one to four ingredients plus a separate fuel ingredient and an
 * item result, together with its serializer and a JEI category that displays it. The Serializer
 * reads it from JSON and moves it over the network in the fixed order group, ingredient count,
 * ingredients, fuel, result. The Category draws a fixed background and, when it can obtain
 * registry access from its Level, lays out ingredients in a 2x2 input grid, the fuel as a catalyst
 * and the result as output. The vanilla `RECIPE_TYPE` on the recipe and the JEI `RECIPE_TYPE` on
 * Category are separate objects of different classes.
 */
package com.jalmevo.gahoodrpg.common.recipes;

import com.jalmevo.gahoodrpg.common.items.Items;
import com.jalmevo.gahoodrpg.common.menus.ForgingStationMenu;
import com.jalmevo.gahoodrpg.utils.ResourceLocationBuilder;
import com.jalmevo.gahoodrpg.utils.WorldUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.util.Optional;

import mezz.jei.api.constants.VanillaTypes;
import mezz.jei.api.gui.builder.IRecipeLayoutBuilder;
import mezz.jei.api.gui.drawable.IDrawable;
import mezz.jei.api.helpers.IGuiHelper;
import mezz.jei.api.recipe.IFocusGroup;
import mezz.jei.api.recipe.RecipeIngredientRole;
import mezz.jei.api.recipe.category.IRecipeCategory;

import net.minecraft.core.NonNullList;
import net.minecraft.core.RegistryAccess;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.GsonHelper;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.CraftingBookCategory;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.item.crafting.ShapedRecipe;
import net.minecraft.world.item.crafting.ShapelessRecipe;
import net.minecraft.world.level.Level;

import org.apache.commons.lang3.tuple.Pair;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ForgingStationRecipe extends ShapelessRecipe {

    public static final RecipeType<ForgingStationRecipe> RECIPE_TYPE = new RecipeType<>() {};
    public static final Serializer SERIALIZER = new Serializer();

    /**
     * The network writer sends this field directly. Reading the result through `m_8043_`, as the
     * JEI category does, needs a `RegistryAccess`.
     */
    private final ItemStack directResult;
    /**
     * The fuel is kept outside the ingredient list, so it counts neither toward the
     * four-ingredient limit nor in the ingredient count sent over the network.
     */
    private final Ingredient fuel;

    public ForgingStationRecipe(ResourceLocation id, String group, ItemStack result, NonNullList<Ingredient> ingredients, Ingredient fuel) {
        super(id, group, CraftingBookCategory.MISC, result, ingredients);
        this.directResult = result;
        this.fuel = fuel;
    }

    @NotNull
    @Override
    public RecipeSerializer<?> m_7707_() {
        return SERIALIZER;
    }

    @NotNull
    @Override
    public RecipeType<?> m_6671_() {
        return RECIPE_TYPE;
    }

    public Ingredient getFuelIngredient() {
        return fuel;
    }

    public static class Serializer implements RecipeSerializer<ForgingStationRecipe> {

        @Override
        @NotNull
        public ForgingStationRecipe m_6729_(@NotNull ResourceLocation id, @NotNull JsonObject json) {
            final String group = GsonHelper.m_13851_(json, "group", "");
            final NonNullList<Ingredient> ingredients = itemsFromJson(GsonHelper.m_13933_(json, "ingredients"));
            // Counts outside 1 to 4 throw before the fuel and result fields are parsed.
            if (ingredients.isEmpty()) {
                throw new JsonParseException("No ingredients for shapeless recipe");
            } else if (ingredients.size() > 4) {
                throw new JsonParseException("Too many ingredients for shapeless recipe. The maximum is 4");
            } else {
                // The fuel is a single Ingredient read from the `fuel` field. The result goes
                // through `ShapedRecipe`'s item parser, so it takes the same JSON shape as a
                // shaped recipe's result.
                final Ingredient fuelIngredient = Ingredient.m_43917_(GsonHelper.m_13930_(json, "fuel"));
                final ItemStack result = ShapedRecipe.m_151274_(GsonHelper.m_13930_(json, "result"));
                return new ForgingStationRecipe(id, group, result, ingredients, fuelIngredient);
            }
        }

        private static NonNullList<Ingredient> itemsFromJson(JsonArray array) {
            final NonNullList<Ingredient> ingredients = NonNullList.m_122779_();
            for (int i = 0; i < array.size(); ++i) {
                final Ingredient ingredient = Ingredient.m_43917_(array.get(i));
                ingredients.add(ingredient);
            }
            return ingredients;
        }

        /**
         * Reads fields in the exact order `m_6178_` writes them, with the fuel after all
         * ingredients and the result last.
         */
        @Override
        public ForgingStationRecipe m_8005_(@NotNull ResourceLocation resourceLocation, FriendlyByteBuf buf) {
            final String group = buf.m_130277_();
            final int ingredientCount = buf.m_130242_();
            final NonNullList<Ingredient> ingredients = NonNullList.m_122780_(ingredientCount, Ingredient.f_43901_);
            for (int j = 0; j < ingredients.size(); ++j) {
                ingredients.set(j, Ingredient.m_43940_(buf));
            }
            final Ingredient fuelIngredient = Ingredient.m_43940_(buf);
            final ItemStack result = buf.m_130267_();
            return new ForgingStationRecipe(resourceLocation, group, result, ingredients, fuelIngredient);
        }

        @Override
        public void m_6178_(FriendlyByteBuf buf, ForgingStationRecipe recipe) {
            buf.m_130070_(recipe.m_6076_());
            buf.m_130130_(recipe.m_7527_().size());
            for (Ingredient ingredient : recipe.m_7527_()) {
                ingredient.m_43923_(buf);
            }
            recipe.getFuelIngredient().m_43923_(buf);
            // Sends `directResult` rather than going through `m_8043_`, which would need a
            // `RegistryAccess`.
            buf.m_130055_(recipe.directResult);
        }

    }

    public static class Category implements IRecipeCategory<ForgingStationRecipe> {

        /**
         * Pairs a mod-named id with the recipe class for JEI. It is a different object from the
         * vanilla `RECIPE_TYPE` above.
         */
        public static final mezz.jei.api.recipe.RecipeType<ForgingStationRecipe> RECIPE_TYPE = new mezz.jei.api.recipe.RecipeType<>(new ResourceLocationBuilder("forging_station_recipe_type").named(), ForgingStationRecipe.class);
        private static final ResourceLocation TEXTURE = new ResourceLocationBuilder("jei/forging_station").gui();

        private final IDrawable background;
        private final IDrawable icon;
        /**
         * Passed to `WorldUtils.getRegistryAccess` in `setRecipe`. When that yields nothing, the
         * recipe gets no slots at all.
         */
        @Nullable
        private final Level level;

        public Category(IGuiHelper guiHelper, @Nullable Level level) {
            // Uses the top 148x100 region of a 148x148 texture as the background.
            background = guiHelper.drawableBuilder(TEXTURE, 0, 0, 148, 100)
                .setTextureSize(148, 148)
                .build();
            final ItemStack iconStack = new ItemStack(Items.FORGING_STATION.get());
            icon = guiHelper.createDrawableIngredient(VanillaTypes.ITEM_STACK, iconStack);
            this.level = level;
        }

        @Override
        public @NotNull mezz.jei.api.recipe.RecipeType<ForgingStationRecipe> getRecipeType() {
            return RECIPE_TYPE;
        }

        @Override
        public @NotNull Component getTitle() {
            return Component.m_237115_("menu.gahoodrpg.forging_station.name");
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
        public void setRecipe(@NotNull IRecipeLayoutBuilder builder, @NotNull ForgingStationRecipe recipe, @NotNull IFocusGroup focuses) {
            final Optional<RegistryAccess> registryAccess = WorldUtils.getRegistryAccess(level);
            // Without registry access the result cannot be resolved, so the method returns before
            // even marking the layout shapeless.
            if (registryAccess.isEmpty()) { return; }
            builder.setShapeless();

            // Place the ingredients in a 2x2 input grid
            final NonNullList<Ingredient> ingredients = recipe.m_7527_();
            int slotIdx = 0;
            boolean done = false;
            // Fills row by row, two columns each, until `slotIdx` reaches the ingredient count.
            // For three ingredients: row 0 takes indices 0 and 1, row 1 takes index 2, then index
            // 3 sets `done`. `break` leaves only the inner loop, so `done` is what stops the outer
            // one.
            for (int r = 0; r < 2 && !done; r++) {
                for (int c = 0; c < 2; c++) {
                    if (slotIdx >= ingredients.size()) {
                        done = true;
                        break;
                    }

                    // Slot position is computed from the index by
                    // `ForgingStationMenu.calculateGridSlotCoordinates`, so this layout follows
                    // any change to that method.
                    final Pair<Integer, Integer> coords = ForgingStationMenu.calculateGridSlotCoordinates(slotIdx, 2, 28, 21);
                    builder.addSlot(RecipeIngredientRole.INPUT, coords.getLeft(), coords.getRight())
                        .addIngredients(ingredients.get(slotIdx));
                    ++slotIdx;
                }
            }

            // Fuel is shown as a catalyst at fixed position 77,63 and the result as output at
            // 110,26.
            builder.addSlot(RecipeIngredientRole.CATALYST, 77, 63)
                .addIngredients(recipe.fuel);
            // `m_8043_` is given the registry access obtained at the start of the method.
            final ItemStack result = recipe.m_8043_(registryAccess.get());
            builder.addSlot(RecipeIngredientRole.OUTPUT, 110, 26)
                .addItemStack(result);
        }
    }

}
