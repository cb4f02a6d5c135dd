/*
 * A shapeless crafting recipe that adds to an existing converter item. A golden apple adds one
 * charge, an experience bottle adds 40 stored XP, and both can be used in one craft. matches
 * rejects duplicates, stray items and full items, and assemble then builds the result on the
 * assumption that matches has already passed. The recipe holds no per-recipe data, so both codecs
 * just return the single INSTANCE.
 */
package net.prinetia.tradekeepconverter.recipe;

import com.mojang.serialization.MapCodec;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.CraftingInput;
import net.minecraft.world.item.crafting.CustomRecipe;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.level.Level;
import net.prinetia.tradekeepconverter.content.TradeKeepItem;
import net.prinetia.tradekeepconverter.init.ItemInit;
import net.prinetia.tradekeepconverter.init.RecipesInit;
import net.prinetia.tradekeepconverter.util.ModDataComponents;

public class TradeKeepChargingRecipe extends CustomRecipe {
    /**
     * This is the single shared instance; the unit codecs below always decode to it, so nothing
     * recipe-specific is ever serialized.
     */
    public static final TradeKeepChargingRecipe INSTANCE = new TradeKeepChargingRecipe();

    public static final MapCodec<TradeKeepChargingRecipe> MAP_CODEC =
            MapCodec.unit(INSTANCE);
    public static final StreamCodec<RegistryFriendlyByteBuf, TradeKeepChargingRecipe> STREAM_CODEC =
            StreamCodec.unit(INSTANCE);

    @Override
    public boolean matches(CraftingInput input, Level level) {
        ItemStack converter = ItemStack.EMPTY;
        boolean foundApple = false;
        boolean foundBottle = false;

        // Every slot is scanned regardless of position, which is what makes the recipe shapeless.
        for (int i = 0; i < input.size(); i++) {
            ItemStack stack = input.getItem(i);
            if (stack.isEmpty()) continue;

            if (stack.is(ItemInit.TRADE_KEEP_ITEM.get())) {
                // A second converter anywhere in the grid rejects the whole craft.
                if (!converter.isEmpty()) return false;
                converter = stack;
            } else if (stack.is(Items.GOLDEN_APPLE)) {
                if (foundApple) return false;
                foundApple = true;
            } else if (stack.is(Items.EXPERIENCE_BOTTLE)) {
                if (foundBottle) return false;
                foundBottle = true;
            } else {
                // Any item other than the converter, a golden apple or an experience bottle makes
                // the craft fail.
                return false;
            }
        }

        // There must be a converter plus at least one of the two add-ins; a converter on its own
        // does not match.
        if (converter.isEmpty() || (!foundApple && !foundBottle)) {
            return false;
        }

        // A converter that lacks either component counts as 0 for it.
        int charges = converter.getOrDefault(ModDataComponents.CHARGES.get(), 0);
        int storedXp = converter.getOrDefault(ModDataComponents.STORED_XP.get(), 0);

        // Each add-in that is present must be usable, or nothing crafts; for example, a converter
        // already at MAX_USES charges with both an apple and a bottle fails as a whole, even if
        // the bottle could still apply.
        return (!foundApple || charges < TradeKeepItem.MAX_USES)
                && (!foundBottle || storedXp <= 40);
    }

    @Override
    public ItemStack assemble(CraftingInput input) {
        ItemStack result = ItemStack.EMPTY;
        boolean foundApple = false;
        boolean foundBottle = false;

        // No duplicate or stray-item checks are made here, since matches enforces them; empty
        // slots fail every is() test and are skipped.
        for (int i = 0; i < input.size(); i++) {
            ItemStack stack = input.getItem(i);

            if (stack.is(ItemInit.TRADE_KEEP_ITEM.get())) {
                // Copying keeps the converter's components but forces the count to 1.
                result = stack.copyWithCount(1);
            } else if (stack.is(Items.GOLDEN_APPLE)) {
                foundApple = true;
            } else if (stack.is(Items.EXPERIENCE_BOTTLE)) {
                foundBottle = true;
            }
        }

        if (result.isEmpty()) {
            return ItemStack.EMPTY;
        }

        if (foundApple) {
            int charges = result.getOrDefault(ModDataComponents.CHARGES.get(), 0);
            TradeKeepItem.setCharges(result, charges + 1);
        }

        if (foundBottle) {
            int currentXp = result.getOrDefault(ModDataComponents.STORED_XP.get(), 0);
            // The stored XP rises by 40 but never above MAX_STORED_XP; for example, 30 stored
            // becomes min(MAX_STORED_XP, 70).
            result.set(ModDataComponents.STORED_XP.get(), Math.min(TradeKeepItem.MAX_STORED_XP, currentXp + 40));
        }

        return result;
    }

    @Override
    public RecipeSerializer<TradeKeepChargingRecipe> getSerializer() {
        return RecipesInit.TRADE_KEEP_CHARGING.get();
    }
}
