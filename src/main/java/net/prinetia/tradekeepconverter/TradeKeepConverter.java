/*
 * Entry point for the mod: the constructor attaches the mod's deferred registers for data
 * components, items and recipe serializers to the mod event bus. It also registers one
 * client-to-server payload handler when payload registration fires.
 */
package net.prinetia.tradekeepconverter;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.prinetia.tradekeepconverter.init.ItemInit;
import net.prinetia.tradekeepconverter.init.RecipesInit;
import net.prinetia.tradekeepconverter.network.VisibleProfessionPayload;
import net.prinetia.tradekeepconverter.util.ModDataComponents;

@Mod("tradekeepconverter")
public class TradeKeepConverter {
    public TradeKeepConverter(IEventBus modEventBus) {
        ModDataComponents.DATA_COMPONENTS.register(modEventBus);
        ItemInit.ITEMS.register(modEventBus);
        RecipesInit.SERIALIZERS.register(modEventBus);
        // The registrar is given protocol version "1". With playToServer the profession payload is
        // only handled when it is sent from a client to the server, through
        // VisibleProfessionPayload.handle.
        modEventBus.addListener(RegisterPayloadHandlersEvent.class, event -> event.registrar("1")
                .playToServer(VisibleProfessionPayload.TYPE, VisibleProfessionPayload.STREAM_CODEC, VisibleProfessionPayload::handle));
    }
}
