// Stand-in for JEI's runtime (mezz.jei.library): runs IModPlugins and keeps the categories and recipes they register.
package mezz.jei.library;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import mezz.jei.api.IModPlugin;
import mezz.jei.api.gui.builder.IRecipeLayoutBuilder;
import mezz.jei.api.gui.builder.IRecipeSlotBuilder;
import mezz.jei.api.recipe.IFocusGroup;
import mezz.jei.api.recipe.RecipeIngredientRole;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import mezz.jei.api.gui.drawable.IDrawable;
import mezz.jei.api.gui.drawable.IDrawableBuilder;
import mezz.jei.api.helpers.IGuiHelper;
import mezz.jei.api.helpers.IJeiHelpers;
import mezz.jei.api.ingredients.IIngredientType;
import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.recipe.category.IRecipeCategory;
import mezz.jei.api.registration.IRecipeCategoryRegistration;
import mezz.jei.api.registration.IRecipeRegistration;
import net.minecraft.resources.ResourceLocation;

public class JeiRuntime implements IRecipeCategoryRegistration, IRecipeRegistration, IJeiHelpers, IGuiHelper {
    private record Drawable(int getWidth, int getHeight) implements IDrawable {}

    private final List<IRecipeCategory<?>> categories = new ArrayList<>();
    private final Map<RecipeType<?>, List<Object>> recipes = new LinkedHashMap<>();

    /** What JEI does at load: every plugin registers its categories, then every plugin its recipes. */
    public static JeiRuntime load(List<IModPlugin> plugins) {
        JeiRuntime runtime = new JeiRuntime();
        plugins.forEach(p -> p.registerCategories(runtime));
        // Only these two registration phases run, while JEI's loader also calls a plugin's other
        // hooks, such as catalysts.
        plugins.forEach(p -> p.registerRecipes(runtime));
        return runtime;
    }

    public List<IRecipeCategory<?>> getCategories() {
        return categories;
    }

    public Map<RecipeType<?>, List<Object>> getRecipes() {
        return recipes;
    }

    /** One slot of a shown recipe: its role, its place and the ingredients it cycles through. */
    public record LaidOutSlot(RecipeIngredientRole role, int x, int y, List<Object> ingredients) {}

    /** What JEI does to show a recipe: its category lays it out through a layout builder. */
    public <T> List<LaidOutSlot> layout(IRecipeCategory<T> category, T recipe) {
        List<LaidOutSlot> slots = new ArrayList<>();
        category.setRecipe(new IRecipeLayoutBuilder() {
            @Override
            public IRecipeSlotBuilder addSlot(RecipeIngredientRole role, int x, int y) {
                LaidOutSlot slot = new LaidOutSlot(role, x, y, new ArrayList<>());
                slots.add(slot);
                return new IRecipeSlotBuilder() {
                    @Override
                    public IRecipeSlotBuilder addIngredients(Ingredient ingredient) {
                        slot.ingredients().addAll(Arrays.asList(ingredient.m_43908_()));
                        return this;
                    }

                    @Override
                    public <I> IRecipeSlotBuilder addIngredients(IIngredientType<I> type, List<I> ingredients) {
                        slot.ingredients().addAll(ingredients);
                        return this;
                    }

                    @Override
                    public IRecipeSlotBuilder addItemStack(ItemStack stack) {
                        slot.ingredients().add(stack);
                        return this;
                    }

                    @Override
                    public IRecipeSlotBuilder addItemStacks(List<ItemStack> stacks) {
                        slot.ingredients().addAll(stacks);
                        return this;
                    }
                };
            }

            // Does nothing here, while JEI marks the recipe as shapeless on screen.
            @Override
            public void setShapeless() {
            }
        }, recipe, new IFocusGroup() {});
        return slots;
    }

    @Override
    public void addRecipeCategories(IRecipeCategory<?>... recipeCategories) {
        categories.addAll(Arrays.asList(recipeCategories));
    }

    @Override
    public IJeiHelpers getJeiHelpers() {
        return this;
    }

    @Override
    public <T> void addRecipes(RecipeType<T> recipeType, List<T> list) {
        recipes.computeIfAbsent(recipeType, t -> new ArrayList<>()).addAll(list);
    }

    @Override
    public IGuiHelper getGuiHelper() {
        return this;
    }

    @Override
    public IDrawableBuilder drawableBuilder(ResourceLocation resourceLocation, int u, int v, int width, int height) {
        return new IDrawableBuilder() {
            @Override
            public IDrawableBuilder setTextureSize(int textureWidth, int textureHeight) {
                // The texture size is ignored, and build keeps only width and height, dropping
                // texture, u and v, so nothing can be drawn.
                return this;
            }

            @Override
            public IDrawable build() {
                return new Drawable(width, height);
            }
        };
    }

    @Override
    public <V> IDrawable createDrawableIngredient(IIngredientType<V> type, V ingredient) {
        // Ignores type and ingredient and only reports a 16 by 16 size, where JEI's drawable
        // renders that ingredient.
        return new Drawable(16, 16);
    }
}
