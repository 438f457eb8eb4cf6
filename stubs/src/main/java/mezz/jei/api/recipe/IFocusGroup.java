// Stand-in for mezz.jei.api.recipe.IFocusGroup: the ingredients the JEI user is looking up (none here).
package mezz.jei.api.recipe;

public interface IFocusGroup {
}
