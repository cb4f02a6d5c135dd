/*
 * Registers the trade keep item, which stacks to one and is built by TradeKeepItem's constructor,
 * under the tradekeepconverter namespace. Charges and stored XP both start at 0, so a new stack
 * fails every conversion until it is charged.
 */
package net.prinetia.tradekeepconverter.init;

import java.util.function.Supplier;

import net.minecraft.world.item.Item;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.prinetia.tradekeepconverter.content.TradeKeepItem;
import net.prinetia.tradekeepconverter.util.ModDataComponents;

public class ItemInit {
    public static final DeferredRegister.Items ITEMS = DeferredRegister.createItems("tradekeepconverter");
    public static final Supplier<Item> TRADE_KEEP_ITEM = ITEMS.registerItem(
            "trade_keep_item",
            TradeKeepItem::new,
            properties -> properties
                    .stacksTo(1)
                    .component(ModDataComponents.CHARGES.get(), 0)
                    .component(ModDataComponents.STORED_XP.get(), 0)
    );
}
