// Stand-in for net.minecraft.world.item.crafting.RecipeType: a kind of recipe, compared by identity.
package net.minecraft.world.item.crafting;

public interface RecipeType<T extends Recipe<?>> {
    RecipeType<CraftingRecipe> f_44107_ = new RecipeType<>() { // CRAFTING
        @Override
        public String toString() { return "crafting"; }
    };
}
