// The example: loads the mod through the host stand-ins in stubs/ and does each of its jobs once.
import static net.minecraft.world.InteractionHand.MAIN_HAND;
import static net.minecraft.world.item.Items.*;
import static net.prinetia.tradekeepconverter.util.ModDataComponents.*;

import java.util.*;
import mezz.jei.library.runtime.JeiRuntime;
import net.minecraft.core.component.DataComponents;
import net.minecraft.server.level.*;
import net.minecraft.world.entity.monster.zombie.ZombieVillager;
import net.minecraft.world.entity.npc.villager.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.*;
import net.minecraft.world.item.component.TooltipDisplay;
import net.minecraft.world.item.crafting.*;
import net.minecraft.world.level.Level;
import net.neoforged.fml.ModLoader;
import net.neoforged.neoforge.client.network.ClientPacketDistributor;
import net.prinetia.tradekeepconverter.TradeKeepConverter;
import net.prinetia.tradekeepconverter.init.ItemInit;
import net.prinetia.tradekeepconverter.integration.jei.TradeKeepJeiPlugin;

public class Example {
    /**
     * One server level for the whole run: craft passes it to the recipe manager, and describe
     * gives it to the tooltip as its level.
     */
    static final ServerLevel server = new ServerLevel();

    public static void main(String[] args) throws Exception {
        // This must run first: the mod's constructor registers the components, items and
        // serializers that every holder below reads.
        ModLoader.load(TradeKeepConverter.class);
        ModLoader.REGISTRIES.forEach((registry, entries) -> System.out.println("Registered in " + registry + ": " + entries.keySet()));
        ItemStack s = new ItemStack(NETHERITE_SCRAP), b = new ItemStack(EXPERIENCE_BOTTLE), a = new ItemStack(ENCHANTED_GOLDEN_APPLE);
        // With height 3, the nine stacks form a 3-by-3 grid read row by row: scrap, bottle, scrap
        // / scrap, enchanted apple, scrap / scrap, bottle, scrap.
        ItemStack converter = craft(3, s, b, s, s, a, s, s, b, s);

        // A zombie villager 2 blocks away, which the player's client shows as a farmer.
        ServerPlayer player = new ServerPlayer(server);
        player.hands.put(MAIN_HAND, converter);
        // Packets sent from the client side go out as this player, so the use below can reach the
        // server.
        ClientPacketDistributor.connectedAs = player;
        // The zombie lives in the server level, and seen is its client copy in a plain Level; the
        // two are linked only by the shared id set below.
        ZombieVillager zombie = new ZombieVillager(server), seen = new ZombieVillager(new Level());
        zombie.villagerData = new VillagerData("minecraft:plains", "minecraft:none", 1);
        zombie.x = 2;
        server.addFreshEntity(zombie);
        // The copy takes the server mob's id, so an id sent from the client resolves to the zombie
        // on the server.
        seen.id = zombie.id;
        seen.villagerData = new VillagerData("minecraft:plains", "minecraft:farmer", 1);
        // A plain Player in the client copy's level uses the converter on seen, so the item's
        // client path runs. The line prints the InteractionResult.
        System.out.println("Used from the client: " + converter.getItem().interactLivingEntity(converter, new Player(seen.level()), seen, MAIN_HAND));
        // Prints the class and villager data of each server entity, which shows what replaced the
        // zombie.
        server.entities.values().forEach(e -> System.out.println("On the server: " + e.getClass().getSimpleName() + " " + ((Villager) e).villagerData));
        System.out.println("After use, " + describe(converter));
        // The inner call crafts a fresh converter with a golden apple in a 2-by-1 grid, and the
        // outer call crafts that result with a bottle. In the tests, an apple adds one charge and
        // a bottle adds 40 XP.
        craft(1, b, craft(1, new ItemStack(ItemInit.TRADE_KEEP_ITEM.get()), new ItemStack(GOLDEN_APPLE)));

        JeiRuntime jei = JeiRuntime.load(TradeKeepJeiPlugin.class);
        jei.categories.forEach(c -> System.out.println("JEI category " + c.getTitle().getString() + " at " + jei.catalysts.get(c.getRecipeType())));
        // Prints one line for each laid-out recipe: each slot's direction, its x,y position and
        // the first stack in it. Layouts are keyed by recipe type uid, and crafting-grid
        // extensions are filed under minecraft:crafting.
        jei.layouts.forEach((uid, layouts) -> layouts.forEach(layout -> System.out.println("JEI " + uid + (layout.shapeless ? " shapeless: " : ": ")
                + layout.slots.stream().map(slot -> (slot.input() ? "in " : "out ") + slot.x() + "," + slot.y() + " " + describe(slot.stacks().get(0))).toList())));
    }

    /**
     * The width is grid.length / height, and the grid is read row by row. For example, 9 stacks at
     * height 3 give a 3-by-3 grid, and 2 stacks at height 1 give a 2-by-1 grid.
     */
    static ItemStack craft(int height, ItemStack... grid) {
        ItemStack result = RecipeManager.craft(new CraftingInput(grid.length / height, height, List.of(grid)), server);
        System.out.println("Crafted " + describe(result));
        return result;
    }

    /**
     * A plain item prints as its item. A converter prints its charges, stored XP, item model id
     * and tooltip lines.
     */
    static String describe(ItemStack stack) {
        if (!stack.is(ItemInit.TRADE_KEEP_ITEM.get())) return stack.getItem().toString();
        List<String> tooltip = new ArrayList<>();
        // The supplier hands the tooltip the shared server level; the tests show that the cooldown
        // line appears only when a level is given.
        stack.getItem().appendHoverText(stack, () -> server, TooltipDisplay.DEFAULT, line -> tooltip.add(line.getString()), TooltipFlag.NORMAL);
        return "converter: charges " + stack.get(CHARGES.get()) + ", XP " + stack.get(STORED_XP.get()) + ", model " + stack.get(DataComponents.ITEM_MODEL) + ", tooltip " + tooltip;
    }
}
