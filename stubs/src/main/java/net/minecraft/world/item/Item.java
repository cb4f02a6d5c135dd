// Stand-in for Minecraft's Item.
package net.minecraft.world.item;

import java.util.*;
import java.util.function.Consumer;
import net.minecraft.core.component.*;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.component.TooltipDisplay;
import net.minecraft.world.level.Level;

/**
 * toString prints the item's model id, which setId fills in, where Minecraft prints the registry
 * name; an item built without setId or a model component throws here.
 */
public class Item {
    final Properties properties;

    public Item(Properties properties) { this.properties = properties; }

    public InteractionResult interactLivingEntity(ItemStack stack, Player player, LivingEntity target, InteractionHand hand) { return InteractionResult.PASS; }

    public void appendHoverText(ItemStack stack, TooltipContext context, TooltipDisplay display, Consumer<Component> lines, TooltipFlag flag) {}

    public void inventoryTick(ItemStack stack, ServerLevel level, Entity owner, EquipmentSlot slot) {}

    public String toString() { return properties.components.get(DataComponents.ITEM_MODEL).toString(); }

    public static class Properties {
        final Map<DataComponentType<?>, Object> components = new HashMap<>();

        // Inventories are not rebuilt.
        public Properties stacksTo(int size) { return this; }

        public <T> Properties component(DataComponentType<T> type, T value) { components.put(type, value); return this; }

        // An item's id is also its default model.
        public Properties setId(Identifier id) { return component(DataComponents.ITEM_MODEL, id); }
    }

    public interface TooltipContext { Level level(); }
}
