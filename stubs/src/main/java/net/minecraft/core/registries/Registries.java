// Stand-in for Minecraft's Registries.
package net.minecraft.core.registries;

import net.minecraft.resources.Identifier;

/**
 * These are plain identifiers here, where Minecraft declares registry keys.
 */
public final class Registries {
    public static final Identifier DATA_COMPONENT_TYPE = Identifier.parse("minecraft:data_component_type");
    public static final Identifier ITEM = Identifier.parse("minecraft:item");
    public static final Identifier RECIPE_SERIALIZER = Identifier.parse("minecraft:recipe_serializer");
}
