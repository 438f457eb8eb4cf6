// Stand-in for mezz.jei.api.ingredients.IIngredientType: a kind of ingredient JEI knows (item stacks here).
package mezz.jei.api.ingredients;

public interface IIngredientType<T> {
    Class<? extends T> getIngredientClass();
}
