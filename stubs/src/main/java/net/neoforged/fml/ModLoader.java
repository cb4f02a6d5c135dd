// Stand-in for NeoForge's loader: builds the mod bus, constructs the @Mod class, fills the registries in the game's order.
package net.neoforged.fml;

import java.util.*;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.neoforged.bus.api.*;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.registries.RegisterEvent;

public final class ModLoader {
    public static final Map<Identifier, Map<Identifier, Object>> REGISTRIES = new LinkedHashMap<>();

    public static synchronized void load(Class<?> modClass) throws Exception {
        if (!REGISTRIES.isEmpty()) return;
        IEventBus bus = BusBuilder.builder().build();
        modClass.getConstructor(IEventBus.class).newInstance(bus);
        for (Identifier registry : List.of(Registries.DATA_COMPONENT_TYPE, Registries.ITEM, Registries.RECIPE_SERIALIZER)) {
            REGISTRIES.put(registry, bus.post(new RegisterEvent(registry)).entries);
        }
        bus.post(new RegisterPayloadHandlersEvent());
    }
}
