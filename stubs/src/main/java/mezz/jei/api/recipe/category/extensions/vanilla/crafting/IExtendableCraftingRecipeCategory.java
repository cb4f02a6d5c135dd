// Stand-in for JEI's IExtendableCraftingRecipeCategory.
package mezz.jei.api.recipe.category.extensions.vanilla.crafting;

public interface IExtendableCraftingRecipeCategory {
    <R> void addExtension(Class<? extends R> recipeClass, ICraftingCategoryExtension<R> extension);
}
