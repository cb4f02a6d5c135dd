// Stand-in for Minecraft's Blocks; the crafting table is the item that places it.
package net.minecraft.world.level.block;

import net.minecraft.world.item.*;

public final class Blocks {
    public static final Item CRAFTING_TABLE = Items.CRAFTING_TABLE;
}
