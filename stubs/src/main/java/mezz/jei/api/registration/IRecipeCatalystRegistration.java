// Stand-in for JEI's IRecipeCatalystRegistration.
package mezz.jei.api.registration;

import mezz.jei.api.recipe.types.IRecipeType;
import net.minecraft.world.item.Item;

public interface IRecipeCatalystRegistration {
    void addCraftingStation(IRecipeType<?> recipeType, Item... stations);
}
