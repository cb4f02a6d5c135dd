// Stand-in for JEI's IRecipeType.
package mezz.jei.api.recipe.types;

import net.minecraft.resources.Identifier;

public interface IRecipeType<T> {
    Identifier getUid();

    /**
     * The recipe class is dropped here, unlike JEI, which keeps it in the type.
     */
    static <T> IRecipeType<T> create(String namespace, String path, Class<? extends T> recipeClass) {
        return () -> Identifier.fromNamespaceAndPath(namespace, path);
    }
}
