/*
 * Adds JEI support for the converter. A custom recharging category shows an empty converter
 * gaining one charge from a golden apple, or 40 stored XP from an experience bottle. The vanilla
 * crafting category is extended to draw TradeKeepConverterRecipe as a fixed 3x3 grid. Every
 * displayed stack is built by the converter helper, which goes through TradeKeepItem.setCharges so
 * each stack shows the model for its charge count. The RECHARGING type ties the category, its
 * displays and the crafting-table catalyst together.
 */
package net.prinetia.tradekeepconverter.integration.jei;

import java.util.List;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.JeiPlugin;
import mezz.jei.api.gui.builder.IRecipeLayoutBuilder;
import mezz.jei.api.gui.drawable.IDrawable;
import mezz.jei.api.gui.ingredient.ICraftingGridHelper;
import mezz.jei.api.gui.ingredient.IRecipeSlotsView;
import mezz.jei.api.helpers.IGuiHelper;
import mezz.jei.api.recipe.IFocusGroup;
import mezz.jei.api.recipe.category.IRecipeCategory;
import mezz.jei.api.recipe.category.extensions.vanilla.crafting.ICraftingCategoryExtension;
import mezz.jei.api.recipe.types.IRecipeType;
import mezz.jei.api.registration.IRecipeCatalystRegistration;
import mezz.jei.api.registration.IRecipeCategoryRegistration;
import mezz.jei.api.registration.IRecipeRegistration;
import mezz.jei.api.registration.IVanillaCategoryExtensionRegistration;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.item.crafting.display.SlotDisplay;
import net.minecraft.world.level.block.Blocks;
import net.prinetia.tradekeepconverter.content.TradeKeepItem;
import net.prinetia.tradekeepconverter.init.ItemInit;
import net.prinetia.tradekeepconverter.recipe.TradeKeepConverterRecipe;
import net.prinetia.tradekeepconverter.util.ModDataComponents;

@JeiPlugin
public final class TradeKeepJeiPlugin implements IModPlugin {

    private static final Identifier PLUGIN_ID = id("jei_plugin");
    /**
     * One type value, shared by the category, its displays and the catalyst; JEI matches them
     * through it.
     */
    private static final IRecipeType<RechargeDisplay> RECHARGING = IRecipeType.create(
            "tradekeepconverter",
            "recharging",
            RechargeDisplay.class
    );

    @Override
    public Identifier getPluginUid() {
        return PLUGIN_ID;
    }

    @Override
    public void registerCategories(IRecipeCategoryRegistration registration) {
        registration.addRecipeCategories(new RechargeCategory(registration.getJeiHelpers().getGuiHelper()));
    }

    @Override
    public void registerVanillaCategoryExtensions(IVanillaCategoryExtensionRegistration registration) {
        registration.getCraftingCategory().addExtension(TradeKeepConverterRecipe.class, new ConverterCraftingExtension());
    }

    @Override
    public void registerRecipes(IRecipeRegistration registration) {
        // Both displays start from a stack with no charges and no XP, so only the changed
        // component differs in the result.
        ItemStack empty = converter(0, 0);
        registration.addRecipes(RECHARGING, List.of(
                new RechargeDisplay(id("jei/recharge_charge"), empty, new ItemStack(Items.GOLDEN_APPLE), converter(1, 0)),
                new RechargeDisplay(id("jei/recharge_xp"), empty, new ItemStack(Items.EXPERIENCE_BOTTLE), converter(0, TradeKeepItem.XP_COST * 4))
        ));
    }

    @Override
    public void registerRecipeCatalysts(IRecipeCatalystRegistration registration) {
        // Shows the crafting table as the station for recharging, so looking the table up lists
        // these displays.
        registration.addCraftingStation(RECHARGING, Blocks.CRAFTING_TABLE);
    }

    /**
     * Uses setCharges rather than setting the component directly, so both the clamped charge count
     * and its item model are set.
     */
    private static ItemStack converter(int charges, int storedXp) {
        ItemStack stack = new ItemStack(ItemInit.TRADE_KEEP_ITEM.get());
        TradeKeepItem.setCharges(stack, charges);
        stack.set(ModDataComponents.STORED_XP.get(), storedXp);
        return stack;
    }

    private static Identifier id(String path) {
        return Identifier.fromNamespaceAndPath("tradekeepconverter", path);
    }

    /**
     * Display-only record; id gives JEI a separate identifier for each of the two entries.
     */
    private record RechargeDisplay(Identifier id, ItemStack converter, ItemStack fuel, ItemStack result) {
    }

    private static final class ConverterCraftingExtension implements ICraftingCategoryExtension<TradeKeepConverterRecipe> {
        /**
         * Row-major 3x3 layout: netherite scrap fills the corners and the side edges, experience
         * bottles sit at the top and bottom centre, and an enchanted golden apple is in the
         * middle.
         */
        private static final List<SlotDisplay> INGREDIENTS = List.of(
                new SlotDisplay.ItemSlotDisplay(Items.NETHERITE_SCRAP),
                new SlotDisplay.ItemSlotDisplay(Items.EXPERIENCE_BOTTLE),
                new SlotDisplay.ItemSlotDisplay(Items.NETHERITE_SCRAP),
                new SlotDisplay.ItemSlotDisplay(Items.NETHERITE_SCRAP),
                new SlotDisplay.ItemSlotDisplay(Items.ENCHANTED_GOLDEN_APPLE),
                new SlotDisplay.ItemSlotDisplay(Items.NETHERITE_SCRAP),
                new SlotDisplay.ItemSlotDisplay(Items.NETHERITE_SCRAP),
                new SlotDisplay.ItemSlotDisplay(Items.EXPERIENCE_BOTTLE),
                new SlotDisplay.ItemSlotDisplay(Items.NETHERITE_SCRAP)
        );

        @Override
        public List<SlotDisplay> getIngredients(RecipeHolder<TradeKeepConverterRecipe> recipe) {
            // The same fixed list is returned for every converter recipe, whatever the recipe
            // holder contains.
            return INGREDIENTS;
        }

        @Override
        public int getWidth(RecipeHolder<TradeKeepConverterRecipe> recipe) {
            return 3;
        }

        @Override
        public int getHeight(RecipeHolder<TradeKeepConverterRecipe> recipe) {
            return 3;
        }

        @Override
        public boolean isHandled(RecipeHolder<TradeKeepConverterRecipe> recipe) {
            // Accepts every TradeKeepConverterRecipe, so each one is drawn with this layout.
            return true;
        }

        @Override
        public void setRecipe(RecipeHolder<TradeKeepConverterRecipe> recipe, IRecipeLayoutBuilder builder, ICraftingGridHelper gridHelper, IFocusGroup focuses) {
            gridHelper.createAndSetIngredientsFromDisplays(builder, INGREDIENTS, 3, 3);
            // The output is a fully loaded converter with MAX_USES (8) charges and MAX_STORED_XP
            // (80) XP.
            gridHelper.createAndSetOutputs(builder, List.of(converter(TradeKeepItem.MAX_USES, TradeKeepItem.MAX_STORED_XP)));
        }
    }

    private static final class RechargeCategory implements IRecipeCategory<RechargeDisplay> {
        /**
         * Canvas size in pixels; the two inputs, the arrow and the output all sit on one row at y
         * 19.
         */
        private static final int WIDTH = 116;
        private static final int HEIGHT = 54;

        private final IDrawable icon;
        private final IDrawable arrow;

        private RechargeCategory(IGuiHelper guiHelper) {
            // The icon is a stack with one charge and 40 XP, so it uses the one-charge model.
            this.icon = guiHelper.createDrawableItemStack(converter(1, TradeKeepItem.XP_COST * 4));
            this.arrow = guiHelper.getRecipeArrow();
        }

        @Override
        public IRecipeType<RechargeDisplay> getRecipeType() {
            return RECHARGING;
        }

        @Override
        public Component getTitle() {
            return Component.translatable("jei.tradekeepconverter.recharging");
        }

        @Override
        public int getWidth() {
            return WIDTH;
        }

        @Override
        public int getHeight() {
            return HEIGHT;
        }

        @Override
        public IDrawable getIcon() {
            return icon;
        }

        @Override
        public void setRecipe(IRecipeLayoutBuilder builder, RechargeDisplay recipe, IFocusGroup focuses) {
            // Marked shapeless, so JEI presents the two inputs as having no fixed order.
            builder.setShapeless();
            // The inputs at x 1 and 25, the arrow at 57 and the output at 94 run left to right
            // across the 116-pixel width.
            builder.addInputSlot(1, 19).setStandardSlotBackground().add(recipe.converter());
            builder.addInputSlot(25, 19).setStandardSlotBackground().add(recipe.fuel());
            builder.addOutputSlot(94, 19).setOutputSlotBackground().add(recipe.result());
        }

        @Override
        public void draw(RechargeDisplay recipe, IRecipeSlotsView slotsView, GuiGraphicsExtractor graphics, double mouseX, double mouseY) {
            // Only the arrow is drawn here; slot backgrounds come from the builder calls in
            // setRecipe.
            arrow.draw(graphics, 57, 19);
        }

        @Override
        public Identifier getIdentifier(RechargeDisplay recipe) {
            // Returns the record's own id, so each display keeps its separate identifier.
            return recipe.id();
        }
    }
}
