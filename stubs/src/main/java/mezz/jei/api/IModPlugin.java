// Stand-in for JEI's IModPlugin.
package mezz.jei.api;

import mezz.jei.api.registration.*;
import net.minecraft.resources.Identifier;

public interface IModPlugin {
    Identifier getPluginUid();

    /**
     * These methods are abstract here, unlike JEI, where the register steps have empty default
     * bodies.
     */
    void registerCategories(IRecipeCategoryRegistration registration);

    void registerVanillaCategoryExtensions(IVanillaCategoryExtensionRegistration registration);

    void registerRecipes(IRecipeRegistration registration);

    void registerRecipeCatalysts(IRecipeCatalystRegistration registration);
}
