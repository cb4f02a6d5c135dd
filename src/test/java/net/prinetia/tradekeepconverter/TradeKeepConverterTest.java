package net.prinetia.tradekeepconverter;

import static net.minecraft.world.InteractionHand.*;
import static net.minecraft.world.InteractionResult.*;
import static net.minecraft.world.item.Items.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.*;
import mezz.jei.library.runtime.JeiRuntime;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.*;
import net.minecraft.world.entity.monster.zombie.ZombieVillager;
import net.minecraft.world.entity.npc.villager.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.*;
import net.minecraft.world.item.component.*;
import net.minecraft.world.item.crafting.*;
import net.minecraft.world.item.trading.MerchantOffers;
import net.minecraft.world.level.Level;
import net.neoforged.fml.ModLoader;
import net.neoforged.neoforge.client.network.ClientPacketDistributor;
import net.prinetia.tradekeepconverter.content.TradeKeepItem;
import net.prinetia.tradekeepconverter.init.ItemInit;
import net.prinetia.tradekeepconverter.integration.jei.TradeKeepJeiPlugin;
import net.prinetia.tradekeepconverter.util.ModDataComponents;
import org.junit.jupiter.api.*;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

class TradeKeepConverterTest {
    /**
     * The server zombie's data. Conversion is expected to keep it, except that the profession
     * changes in the no-trade-history case.
     */
    static final VillagerData LIBRARIAN = new VillagerData("minecraft:desert", "minecraft:librarian", 3);
    final ServerLevel server = new ServerLevel();
    final ServerPlayer player = new ServerPlayer(server);
    final ZombieVillager zombie = new ZombieVillager(server), seen = new ZombieVillager(new Level());
    final ItemStack apple = new ItemStack(GOLDEN_APPLE), bottle = new ItemStack(EXPERIENCE_BOTTLE), scrap = new ItemStack(NETHERITE_SCRAP);
    ItemStack converter;

    @BeforeEach
    void scene() throws Exception {
        ModLoader.load(TradeKeepConverter.class);
        player.hands.put(MAIN_HAND, converter = converter(8, 80, 0));
        ClientPacketDistributor.connectedAs = player;
        zombie.villagerData = LIBRARIAN;
        zombie.x = 2;
        server.addFreshEntity(zombie);
        seen.id = zombie.id;
        seen.villagerData = new VillagerData("minecraft:plains", "minecraft:farmer", 5);
    }

    /**
     * cooldown_until is stored as a long in the stack's custom data, and 0 means no cooldown.
     * setCharges is used here, unlike the XP line, because it also sets the item model, as
     * chargesAreClampedAndTheModelFollowsThem shows.
     */
    static ItemStack converter(int charges, int xp, long cooldownUntil) {
        ItemStack stack = new ItemStack(ItemInit.TRADE_KEEP_ITEM.get());
        TradeKeepItem.setCharges(stack, charges);
        stack.set(ModDataComponents.STORED_XP.get(), xp);
        CustomData.update(DataComponents.CUSTOM_DATA, stack, tag -> tag.putLong("cooldown_until", cooldownUntil));
        return stack;
    }

    static List<Integer> state(ItemStack stack) {
        // An empty stack gives an empty list, so a refused craft compares equal to List.of(). Any
        // other stack gives [charges, XP].
        return stack.isEmpty() ? List.of() : List.of(stack.get(ModDataComponents.CHARGES.get()), stack.get(ModDataComponents.STORED_XP.get()));
    }

    /**
     * The Player lives in the client copy's level, so the use runs the client path against seen,
     * not against the server zombie.
     */
    Object useFromClient(ItemStack stack) { return stack.getItem().interactLivingEntity(stack, new Player(seen.level()), seen, MAIN_HAND); }

    /**
     * Returns the first Villager in the server level, or null if nothing was converted.
     */
    Villager villager() { return (Villager) server.entities.values().stream().filter(Villager.class::isInstance).findFirst().orElse(null); }

    /**
     * Builds one row whose width is the number of stacks; for example, a converter and an apple
     * make a 2-by-1 grid.
     */
    List<Integer> craft(ItemStack... grid) { return state(RecipeManager.craft(new CraftingInput(grid.length, 1, List.of(grid)), server)); }

    /**
     * The level supplier is where the cooldown is read from; a null level leaves the cooldown line
     * out, as the last tooltip assertion shows.
     */
    static List<String> tooltip(ItemStack stack, Level level) {
        List<String> lines = new ArrayList<>();
        stack.getItem().appendHoverText(stack, () -> level, TooltipDisplay.DEFAULT, line -> lines.add(line.getString()), TooltipFlag.NORMAL);
        return lines;
    }

    @Test
    void conversionThroughThePayloadKeepsTheZombiesDataAndTakesItsCost() {
        (zombie.tradeOffers = new MerchantOffers()).add(apple);
        zombie.gossips = CustomData.EMPTY.copyTag();
        zombie.setCustomName(Component.translatable("Bob"));
        zombie.setCustomNameVisible(zombie.baby = true);
        // The use is made with a one-item copy, yet the cost comes out of the converter in the
        // main hand, 8,80 to 7,70. So each conversion costs one charge and 10 XP and sets
        // cooldown_until to 2400.
        assertEquals(SUCCESS, useFromClient(converter.copyWithCount(1)));
        Villager v = villager();
        // The villager keeps the zombie's data, offers, gossips, name and name visibility, and its
        // position (distance 0). It gets villager XP 1, and the baby flag turns into age -24000.
        assertEquals(List.of(LIBRARIAN, 1, zombie.tradeOffers, zombie.gossips, zombie.getCustomName(), true, -24000, 0.0),
                List.of(v.villagerData, v.villagerXp, v.offers, v.gossips, v.getCustomName(), v.isCustomNameVisible(), v.age, v.distanceToSqr(zombie)));
        // The offers must be equal to the zombie's but a separate object.
        assertNotSame(zombie.tradeOffers, v.offers);
        assertNull(server.getEntity(zombie.id));
        assertEquals(List.of(7, 70), state(converter));
        assertEquals(2400, converter.get(DataComponents.CUSTOM_DATA).copyTag().getLongOr("cooldown_until", 0));
    }

    @ParameterizedTest
    @ValueSource(ints = {0, 5})
    void theClientsProfessionCountsOnlyForAZombieWithNoTradeHistory(int villagerXp) {
        zombie.villagerXp = villagerXp;
        useFromClient(converter);
        // With villager XP 0, the client's farmer replaces the profession but keeps the server's
        // desert type and level 3. With XP 5, the librarian stays.
        assertEquals(villagerXp > 0 ? LIBRARIAN : new VillagerData("minecraft:desert", "minecraft:farmer", 3), villager().villagerData);
    }

    @Test
    void refusalsAndOtherTargetsConvertNothing() {
        // Each of these client uses returns FAIL: one with no charges, one with 9 XP (below the 10
        // a conversion costs), and one with cooldown_until 1.
        for (ItemStack blocked : List.of(converter(0, 80, 0), converter(8, 9, 0), converter(8, 80, 1))) assertEquals(FAIL, useFromClient(blocked));
        // Used on a player, the converter passes. A ServerPlayer using it on the zombie returns
        // SUCCESS_SERVER but converts nothing, as the asserts at the end of this test show.
        assertEquals(List.of(PASS, SUCCESS_SERVER), List.of(converter.getItem().interactLivingEntity(converter, player, player, MAIN_HAND),
                converter.getItem().interactLivingEntity(converter, player, zombie, MAIN_HAND)));
        // At 9 blocks the zombie is out of reach; at 2 it is in reach.
        zombie.x = 9;
        useFromClient(converter);
        zombie.x = 2;
        // The converter is moved to the off hand while the use still names MAIN_HAND.
        player.hands.put(OFF_HAND, player.hands.remove(MAIN_HAND));
        useFromClient(converter);
        player.hands.put(MAIN_HAND, converter);
        server.addFreshEntity(player);
        // The client copy's id now points at the player, so the target on the server is not a
        // zombie villager.
        seen.id = player.id;
        useFromClient(converter);
        // None of the attempts above converted anything: only the zombie and the player remain,
        // and the charges and XP are unchanged.
        assertEquals(Set.of(zombie, player), Set.copyOf(server.entities.values()));
        assertEquals(List.of(8, 80), state(converter));
    }

    @Test
    void aServerSidePlayerThatIsNotAServerPlayerConvertsAtOnce() {
        // A plain Player whose level is the server converts the zombie at once, with no payload.
        converter.getItem().interactLivingEntity(converter, new Player(server), zombie, MAIN_HAND);
        assertEquals(LIBRARIAN, villager().villagerData);
    }

    @Test
    void craftingAndRechargingAndTheirRefusals() {
        ItemStack[] grid = {scrap, bottle, scrap, scrap, new ItemStack(ENCHANTED_GOLDEN_APPLE), scrap, scrap, bottle, scrap};
        assertEquals(List.of(8, 80), state(RecipeManager.craft(new CraftingInput(3, 3, List.of(grid)), server)));
        // Putting scrap where the bottom bottle was breaks the pattern, so nothing is crafted.
        grid[7] = scrap;
        assertTrue(RecipeManager.craft(new CraftingInput(3, 3, List.of(grid)), server).isEmpty());
        // These one-row crafts accept the items in any order. An apple adds a charge (0,0 to 1,0),
        // a bottle adds 40 XP (0,40 to 0,80), and both together take 7,0 to 8,40.
        assertEquals(List.of(List.of(1, 0), List.of(0, 80), List.of(8, 40)),
                List.of(craft(converter(0, 0, 0), apple), craft(converter(0, 40, 0), bottle), craft(apple, converter(7, 0, 0), bottle)));
        ItemStack empty = converter(0, 0, 0);
        // These crafts are refused: a ninth charge (8 plus an apple), XP over 80 (41 + 40 = 81),
        // two apples, two converters, a foreign item, and a converter alone.
        assertEquals(Set.of(List.of()), Set.copyOf(List.of(craft(converter(8, 0, 0), apple), craft(converter(0, 41, 0), bottle),
                craft(empty, apple, apple), craft(empty, empty, apple), craft(empty, apple, scrap), craft(empty))));
    }

    @Test
    void tooltipShowsChargesXpRefillAndRoundedUpCooldown() {
        // The bottle hint appears only at 9 XP. cooldown_until 21 shows 2s where 20 shows 1s, so a
        // part second of 20 ticks rounds up.
        assertEquals(List.of("Charges: 8", "Stored XP: 9", "Needs an experience bottle", "Cooldown: 2s"), tooltip(converter(8, 9, 21), server));
        assertEquals(List.of("Charges: 8", "Stored XP: 80", "Cooldown: 1s"), tooltip(converter(8, 80, 20), server));
        assertEquals(List.of("Charges: 8", "Stored XP: 80"), tooltip(converter(8, 80, 20), null));
    }

    @Test
    void chargesAreClampedAndTheModelFollowsThem() {
        // Setting 9 is clamped to 8, and setting -1 is clamped to 0, which gives the model path
        // trade_keep_item_0.
        TradeKeepItem.setCharges(converter, 9);
        assertEquals(8, state(converter).get(0));
        TradeKeepItem.setCharges(converter, -1);
        assertEquals("trade_keep_item_0", converter.get(DataComponents.ITEM_MODEL).path());
        converter.set(ModDataComponents.CHARGES.get(), 3);
        // inventoryTick brings the model in line with charges that were set directly on the
        // component.
        converter.getItem().inventoryTick(converter, server, player, null);
        assertEquals("trade_keep_item_3", converter.get(DataComponents.ITEM_MODEL).path());
        // The loop runs from i = -1, which checks the base trade_keep_item.json, up to 8, which
        // checks trade_keep_item_8.json.
        for (int i = -1; i <= 8; i++) assertNotNull(getClass().getResource("/assets/tradekeepconverter/items/trade_keep_item" + (i < 0 ? "" : "_" + i) + ".json"));
    }

    @Test
    void jeiShowsRechargingAndTheConverterRecipe() throws Exception {
        JeiRuntime jei = JeiRuntime.load(TradeKeepJeiPlugin.class);
        var recharging = jei.categories.get(0).getRecipeType();
        assertEquals(List.of(CRAFTING_TABLE), jei.catalysts.get(recharging));
        // There are two recharge layouts. Each is shapeless, with inputs at 1,19 and 25,19 and the
        // output at 94,19, and the two outputs read as 1,0 and 0,40.
        assertEquals(List.of("true [1,19, 25,19, 94,19][1, 0]", "true [1,19, 25,19, 94,19][0, 40]"), jei.layouts.get(recharging.getUid()).stream().map(layout ->
                layout.shapeless + " " + layout.slots.stream().map(slot -> slot.x() + "," + slot.y()).toList() + state(layout.slots.get(2).stacks().get(0))).toList());
        List<JeiRuntime.Slot> grid = jei.layouts.get(JeiRuntime.CRAFTING).get(0).slots;
        // The converter recipe in the crafting category has 9 grid slots plus the output. The
        // enchanted apple sits at index 4, the centre, and the output at index 9 holds 8 charges
        // and 80 XP.
        assertEquals(List.of(10, ENCHANTED_GOLDEN_APPLE, List.of(8, 80)), List.of(grid.size(), grid.get(4).stacks().get(0).getItem(), state(grid.get(9).stacks().get(0))));
    }
}
