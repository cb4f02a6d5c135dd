// Stand-in for Minecraft's Items.
package net.minecraft.world.item;

import net.minecraft.resources.Identifier;

public final class Items {
    public static final Item GOLDEN_APPLE = item("golden_apple");
    public static final Item ENCHANTED_GOLDEN_APPLE = item("enchanted_golden_apple");
    public static final Item EXPERIENCE_BOTTLE = item("experience_bottle");
    public static final Item NETHERITE_SCRAP = item("netherite_scrap");
    public static final Item CRAFTING_TABLE = item("crafting_table");

    /**
     * Builds unregistered items, unlike Minecraft's registered ones.
     */
    private static Item item(String name) { return new Item(new Item.Properties().setId(Identifier.fromNamespaceAndPath("minecraft", name))); }
}
