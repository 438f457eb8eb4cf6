// Stand-in for net.minecraftforge.common.brewing.IBrewingRecipe: a brewing-stand recipe (input + ingredient -> output).
package net.minecraftforge.common.brewing;

import net.minecraft.world.item.ItemStack;

public interface IBrewingRecipe {
    boolean isInput(ItemStack input);

    boolean isIngredient(ItemStack ingredient);

    ItemStack getOutput(ItemStack input, ItemStack ingredient);
}
