// Stand-in for mezz.jei.api.recipe.vanilla.IJeiBrewingRecipe: a brewing recipe as JEI lists it.
package mezz.jei.api.recipe.vanilla;

import java.util.List;
import net.minecraft.world.item.ItemStack;

public interface IJeiBrewingRecipe {
    List<ItemStack> getPotionInputs();

    List<ItemStack> getIngredients();

    ItemStack getPotionOutput();

    int getBrewingSteps();
}
