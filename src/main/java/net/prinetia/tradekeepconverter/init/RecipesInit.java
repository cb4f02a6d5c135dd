/*
 * Registers recipe serializers under tradekeepconverter for the converter crafting recipe and for
 * the charging recipe. Each serializer pairs the recipe's map codec, which reads recipe data, with
 * its stream codec, which syncs recipes over the network. The suppliers build the serializers only
 * when the deferred register creates its entries, not when this class loads.
 */
package net.prinetia.tradekeepconverter.init;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.prinetia.tradekeepconverter.recipe.TradeKeepChargingRecipe;
import net.prinetia.tradekeepconverter.recipe.TradeKeepConverterRecipe;

public class RecipesInit {

    public static final DeferredRegister<RecipeSerializer<?>> SERIALIZERS = DeferredRegister.create(Registries.RECIPE_SERIALIZER, "tradekeepconverter");

    public static final DeferredHolder<RecipeSerializer<?>, RecipeSerializer<TradeKeepConverterRecipe>> TRADE_KEEP_CONVERTER = SERIALIZERS.register(
        "trade_keep_converter",
        () -> new RecipeSerializer<>(TradeKeepConverterRecipe.MAP_CODEC,TradeKeepConverterRecipe.STREAM_CODEC)
    );

    public static final DeferredHolder<RecipeSerializer<?>, RecipeSerializer<TradeKeepChargingRecipe>> TRADE_KEEP_CHARGING = SERIALIZERS.register(
        "trade_keep_charging",
        () -> new RecipeSerializer<>(TradeKeepChargingRecipe.MAP_CODEC, TradeKeepChargingRecipe.STREAM_CODEC)
    );
}
