// Stand-in for JEI's IRecipeSlotBuilder; slot backgrounds are not drawn.
package mezz.jei.api.gui.builder;

import net.minecraft.world.item.ItemStack;

public interface IRecipeSlotBuilder {
    IRecipeSlotBuilder add(ItemStack stack);

    default IRecipeSlotBuilder setStandardSlotBackground() { return this; }

    default IRecipeSlotBuilder setOutputSlotBackground() { return this; }
}
