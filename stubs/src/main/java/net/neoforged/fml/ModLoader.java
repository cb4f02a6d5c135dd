// Stand-in for NeoForge's loader: builds the mod bus, constructs the @Mod class, fills the registries in the game's order, loads lang and recipes.
package net.neoforged.fml;

import java.nio.file.*;
import java.util.*;
import com.google.gson.*;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.crafting.*;
import net.neoforged.bus.api.*;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.registries.RegisterEvent;

public final class ModLoader {
    public static final Map<Identifier, Map<Identifier, Object>> REGISTRIES = new LinkedHashMap<>();

    @SuppressWarnings("unchecked")
    public static void load(Class<?> modClass) throws Exception {
        if (!REGISTRIES.isEmpty()) return;
        IEventBus bus = BusBuilder.builder().build();
        modClass.getConstructor(IEventBus.class).newInstance(bus);
        for (Identifier registry : List.of(Registries.DATA_COMPONENT_TYPE, Registries.ITEM, Registries.RECIPE_SERIALIZER)) {
            // Only these three registries get a RegisterEvent here, unlike NeoForge, which fires
            // one for every registry.
            REGISTRIES.put(registry, bus.post(new RegisterEvent(registry)).entries);
        }
        bus.post(new RegisterPayloadHandlersEvent());
        String modId = modClass.getAnnotation(Mod.class).value();
        Component.LANGUAGE.putAll(new Gson().fromJson(Files.readString(resource("assets/" + modId + "/lang/en_us.json")), Map.class));
        // Only the mod's own recipe files load, unlike the game, which also loads vanilla and
        // datapack recipes.
        for (Path file : Files.list(resource("data/" + modId + "/recipe")).sorted().toList()) {
            JsonObject json = JsonParser.parseString(Files.readString(file)).getAsJsonObject();
            var serializer = (RecipeSerializer<?>) REGISTRIES.get(Registries.RECIPE_SERIALIZER).get(Identifier.parse(json.get("type").getAsString()));
            Identifier id = Identifier.fromNamespaceAndPath(modId, file.getFileName().toString().replace(".json", ""));
            RecipeManager.RECIPES.add(new RecipeHolder<>(id, (CustomRecipe) serializer.codec().decode(json)));
        }
    }

    private static Path resource(String name) throws Exception {
        return Path.of(ModLoader.class.getResource("/" + name).toURI());
    }
}
