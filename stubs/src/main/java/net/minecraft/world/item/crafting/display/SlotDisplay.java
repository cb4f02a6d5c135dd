// Stand-in for Minecraft's SlotDisplay.
package net.minecraft.world.item.crafting.display;

import net.minecraft.world.item.Item;

public interface SlotDisplay {
    record ItemSlotDisplay(Item item) implements SlotDisplay {}
}
