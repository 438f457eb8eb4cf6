// Stand-in for mezz.jei.api.recipe.RecipeIngredientRole: what a recipe slot's ingredient is for.
package mezz.jei.api.recipe;

public enum RecipeIngredientRole { INPUT, OUTPUT, CATALYST, RENDER_ONLY }
