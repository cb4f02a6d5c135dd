// Stand-in for Minecraft's RecipeManager: the loaded recipes; a grid crafts with the first that matches.
package net.minecraft.world.item.crafting;

import java.util.*;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public final class RecipeManager {
    public static final List<RecipeHolder<CustomRecipe>> RECIPES = new ArrayList<>();

    public static ItemStack craft(CraftingInput input, Level level) {
        return RECIPES.stream().map(RecipeHolder::value).filter(recipe -> recipe.matches(input, level))
                .findFirst().map(recipe -> recipe.assemble(input)).orElse(ItemStack.EMPTY);
    }
}
