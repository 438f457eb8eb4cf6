// Stand-in for mezz.jei.api.constants.RecipeTypes: JEI's built-in recipe types.
package mezz.jei.api.constants;

import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.recipe.vanilla.IJeiBrewingRecipe;
import net.minecraft.resources.ResourceLocation;

/**
 * Only BREWING of JEI's many types.
 */
public final class RecipeTypes {
    public static final RecipeType<IJeiBrewingRecipe> BREWING = new RecipeType<>(new ResourceLocation("minecraft", "brewing"), IJeiBrewingRecipe.class);
}
