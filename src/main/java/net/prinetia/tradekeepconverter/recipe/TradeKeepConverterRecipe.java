/*
 * A shaped 3x3 recipe that makes a brand-new converter already at full charges and full stored XP.
 * The grid needs an enchanted golden apple in the centre, experience bottles in the top-middle and
 * bottom-middle slots, and netherite scrap in the other six slots. Like the charging recipe, it
 * holds no data and is serialized as its single INSTANCE.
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

public class TradeKeepConverterRecipe extends CustomRecipe {
    public static final TradeKeepConverterRecipe INSTANCE = new TradeKeepConverterRecipe();

    public static final MapCodec<TradeKeepConverterRecipe> MAP_CODEC =
            MapCodec.unit(INSTANCE);
    public static final StreamCodec<RegistryFriendlyByteBuf, TradeKeepConverterRecipe> STREAM_CODEC =
            StreamCodec.unit(INSTANCE);

    @Override
    public boolean matches(CraftingInput input, Level level) {
        // The pattern is checked by fixed slot index, so anything other than an exact 3x3 input is
        // rejected at once.
        if (input.width() != 3 || input.height() != 3) {
            return false;
        }

        // Slots are read row by row, so index 4 is the centre, 1 is top-middle and 7 is
        // bottom-middle; an empty slot fails its is() check.
        for (int i = 0; i < 9; i++) {
            ItemStack stack = input.getItem(i);
            if (i == 4) {
                if (!stack.is(Items.ENCHANTED_GOLDEN_APPLE)) {
                    return false;
                }
            } else if (i == 1 || i == 7) {
                if (!stack.is(Items.EXPERIENCE_BOTTLE)) {
                    return false;
                }
            } else {
                if (!stack.is(Items.NETHERITE_SCRAP)) {
                    return false;
                }
            }
        }

        return true;
    }

    @Override
    public ItemStack assemble(CraftingInput input) {
        // The result is a fresh stack rather than a copy of an input, so it starts with only the
        // two components set below.
        ItemStack result = new ItemStack(ItemInit.TRADE_KEEP_ITEM.get());
        result.set(ModDataComponents.STORED_XP.get(), TradeKeepItem.MAX_STORED_XP);
        TradeKeepItem.setCharges(result, TradeKeepItem.MAX_USES);
        return result;
    }

    @Override
    public RecipeSerializer<TradeKeepConverterRecipe> getSerializer() {
        return RecipesInit.TRADE_KEEP_CONVERTER.get();
    }
}
