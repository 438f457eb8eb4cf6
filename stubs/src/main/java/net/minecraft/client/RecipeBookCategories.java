// Stand-in for net.minecraft.client.RecipeBookCategories: the recipe book tabs the mod files recipes under.
package net.minecraft.client;

public enum RecipeBookCategories {
    CRAFTING_SEARCH, CRAFTING_BUILDING_BLOCKS, CRAFTING_REDSTONE, CRAFTING_EQUIPMENT, CRAFTING_MISC,
    FURNACE_SEARCH, FURNACE_FOOD, FURNACE_BLOCKS, FURNACE_MISC, UNKNOWN
}
