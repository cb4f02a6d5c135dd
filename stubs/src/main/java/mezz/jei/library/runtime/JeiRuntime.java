// Stand-in for JEI's runtime: runs a plugin's register steps as JEI does and lays out each recipe; nothing is drawn.
package mezz.jei.library.runtime;

import java.util.*;
import mezz.jei.api.*;
import mezz.jei.api.gui.builder.*;
import mezz.jei.api.gui.drawable.IDrawable;
import mezz.jei.api.gui.ingredient.*;
import mezz.jei.api.helpers.*;
import mezz.jei.api.recipe.category.IRecipeCategory;
import mezz.jei.api.recipe.category.extensions.vanilla.crafting.*;
import mezz.jei.api.recipe.types.IRecipeType;
import mezz.jei.api.registration.*;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.*;
import net.minecraft.world.item.crafting.*;
import net.minecraft.world.item.crafting.display.SlotDisplay;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class JeiRuntime implements IRecipeCategoryRegistration, IVanillaCategoryExtensionRegistration, IExtendableCraftingRecipeCategory,
        IRecipeRegistration, IRecipeCatalystRegistration, IGuiHelper, ICraftingGridHelper {
    public static final Identifier CRAFTING = Identifier.parse("minecraft:crafting");
    public final List<IRecipeCategory<?>> categories = new ArrayList<>();
    public final Map<IRecipeType<?>, List<Item>> catalysts = new HashMap<>();
    public final Map<Identifier, List<Layout>> layouts = new HashMap<>();

    public static JeiRuntime load(Class<? extends IModPlugin> pluginClass) throws ReflectiveOperationException {
        IModPlugin plugin = pluginClass.getConstructor().newInstance();
        JeiRuntime jei = new JeiRuntime();
        plugin.registerCategories(jei);
        plugin.registerVanillaCategoryExtensions(jei);
        plugin.registerRecipes(jei);
        plugin.registerRecipeCatalysts(jei);
        return jei;
    }

    private Layout newLayout(Identifier uid) {
        Layout layout = new Layout();
        layouts.computeIfAbsent(uid, key -> new ArrayList<>()).add(layout);
        return layout;
    }

    public void addRecipeCategories(IRecipeCategory<?>... added) { categories.addAll(List.of(added)); }

    public IJeiHelpers getJeiHelpers() { return () -> this; }

    public IExtendableCraftingRecipeCategory getCraftingCategory() { return this; }

    // This lays out each matching recipe as soon as the extension is added, with null focuses,
    // unlike JEI, which lays out a recipe only when it is shown.
    public <R> void addExtension(Class<? extends R> recipeClass, ICraftingCategoryExtension<R> extension) {
        for (RecipeHolder recipe : RecipeManager.RECIPES) {
            if (recipeClass.isInstance(recipe.value()) && extension.isHandled(recipe)) extension.setRecipe(recipe, newLayout(CRAFTING), this, null);
        }
    }

    public <T> void addRecipes(IRecipeType<T> recipeType, List<T> recipes) {
        for (IRecipeCategory category : categories) {
            if (category.getRecipeType() != recipeType) continue;
            for (T recipe : recipes) {
                Layout layout = newLayout(recipeType.getUid());
                category.setRecipe(layout, recipe, null);
                // draw runs once, with null graphics, whereas JEI calls it every frame with real
                // graphics.
                category.draw(recipe, layout, null, 0, 0);
            }
        }
    }

    public void addCraftingStation(IRecipeType<?> recipeType, Item... stations) { catalysts.put(recipeType, List.of(stations)); }

    // The returned drawable draws nothing, unlike JEI, which renders the stack.
    public IDrawable createDrawableItemStack(ItemStack stack) { return (graphics, x, y) -> {}; }

    public IDrawable getRecipeArrow() { return (graphics, x, y) -> {}; }

    public void createAndSetIngredientsFromDisplays(IRecipeLayoutBuilder builder, List<SlotDisplay> ingredients, int width, int height) {
        for (int i = 0; i < ingredients.size(); i++) {
            IRecipeSlotBuilder slot = builder.addInputSlot(1 + i % width * 18, 1 + i / width * 18);
            // Only single-item displays get a stack; any other display leaves the slot empty,
            // unlike JEI, which resolves them.
            if (ingredients.get(i) instanceof SlotDisplay.ItemSlotDisplay display) slot.add(new ItemStack(display.item()));
        }
    }

    public void createAndSetOutputs(IRecipeLayoutBuilder builder, List<ItemStack> outputs) { outputs.forEach(builder.addOutputSlot(95, 19)::add); }

    public static final class Layout implements IRecipeLayoutBuilder, IRecipeSlotsView {
        public final List<Slot> slots = new ArrayList<>();
        public boolean shapeless;

        public void setShapeless() { shapeless = true; }

        public IRecipeSlotBuilder addInputSlot(int x, int y) { return addSlot(true, x, y); }

        public IRecipeSlotBuilder addOutputSlot(int x, int y) { return addSlot(false, x, y); }

        private Slot addSlot(boolean input, int x, int y) { slots.add(new Slot(input, x, y, new ArrayList<>())); return slots.get(slots.size() - 1); }
    }

    public record Slot(boolean input, int x, int y, List<ItemStack> stacks) implements IRecipeSlotBuilder {
        public IRecipeSlotBuilder add(ItemStack stack) { stacks.add(stack); return this; }
    }
}
