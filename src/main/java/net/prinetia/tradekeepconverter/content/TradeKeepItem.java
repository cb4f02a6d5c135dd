/*
 * Defines a charged item that turns a zombie villager into a villager, carrying over its trades,
 * name, gossip and experience, at a cost of one charge and XP_COST stored XP, and then starts a
 * cooldown. On the client, a right-click only checks the gates and then sends the visible
 * profession to the server through ClientProfessionSender. convertOnServer is the public
 * server-side entry; it repeats every check before it spawns the villager. Charges, stored XP and
 * the tick at which the cooldown ends all live on the ItemStack as data components. The item model
 * follows the charge count through setCharges and inventoryTick.
 */
package net.prinetia.tradekeepconverter.content;

import java.util.function.Consumer;

import net.minecraft.ChatFormatting;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.zombie.ZombieVillager;
import net.minecraft.world.entity.npc.villager.Villager;
import net.minecraft.world.entity.npc.villager.VillagerData;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.item.component.TooltipDisplay;
import net.minecraft.world.level.Level;
import net.prinetia.tradekeepconverter.client.ClientProfessionSender;
import net.prinetia.tradekeepconverter.util.ModDataComponents;

import org.jspecify.annotations.Nullable;

public class TradeKeepItem extends Item {

    public static final int MAX_USES = 8;
    /**
     * At an XP_COST of 10 per conversion, a full store of 80 XP covers eight conversions, the same
     * as MAX_USES.
     */
    public static final int MAX_STORED_XP = 80;
    public static final int XP_COST = 10;
    /**
     * Cooldown length in game ticks; at 20 ticks per second, 2400 ticks is two minutes.
     */
    public static final int COOLDOWN_TICKS = 2400;

    public TradeKeepItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResult interactLivingEntity(ItemStack stack, Player player, LivingEntity target, InteractionHand usedHand) {
        // Any other entity gets PASS, so normal interaction with it goes on.
        if (!(target instanceof ZombieVillager zombie)) {
            return InteractionResult.PASS;
        }

        Level level = player.level();
        int charges = stack.getOrDefault(ModDataComponents.CHARGES.get(), 0);
        int storedXp = stack.getOrDefault(ModDataComponents.STORED_XP.get(), 0);
        long now = level.getGameTime();
        // The cooldown is an absolute game time stored under the custom data key cooldown_until; a
        // missing key reads as 0, which never blocks.
        long blockedUntil = stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY)
                .copyTag()
                .getLongOr("cooldown_until", 0L);

        // If any gate fails, the call stops here on both sides, so no payload is sent while the
        // item is cooling down, out of charges, or holding fewer than XP_COST XP.
        if (blockedUntil > now || charges <= 0 || storedXp < XP_COST) {
            return InteractionResult.FAIL;
        }

        // The client reports the profession it is showing, and the server uses that instead of its
        // own copy.
        if (level.isClientSide()) {
            ClientProfessionSender.send(zombie, usedHand);
            return InteractionResult.SUCCESS;
        }

        // Server players are converted when the client's profession payload arrives
        if (player instanceof ServerPlayer) {
            return InteractionResult.SUCCESS_SERVER;
        }

        // Reached only on the server for a Player that is not a ServerPlayer; it converts right
        // away, using the zombie's own villager data as the profession.
        return convertOnServer(stack, player, zombie, zombie.getVillagerData());
    }

    public static InteractionResult convertOnServer(ItemStack stack, Player player, ZombieVillager zombie, VillagerData professionData) {
        Level level = player.level();
        int charges = stack.getOrDefault(ModDataComponents.CHARGES.get(), 0);
        int storedXp = stack.getOrDefault(ModDataComponents.STORED_XP.get(), 0);
        long now = level.getGameTime();
        long blockedUntil = stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY)
                .copyTag()
                .getLongOr("cooldown_until", 0L);

        // The same gates are read again because the stack may have changed since the client
        // checked; spawning also needs a ServerLevel.
        if (blockedUntil > now || charges <= 0 || storedXp < XP_COST || !(level instanceof ServerLevel serverLevel)) {
            return InteractionResult.FAIL;
        }

        VillagerData zombieData = zombie.getVillagerData();
        // Keeps the zombie's type and level but takes the profession from the caller, so the
        // villager gets the profession the client showed.
        VillagerData lockedProfession = new VillagerData(
                zombieData.type(),
                professionData.profession(),
                zombieData.level()
        );
        // Clamped to at least 1, so a zombie with 0 XP still yields a villager with 1 XP.
        int villagerXp = Math.max(zombie.getVillagerXp(), 1);
        Villager villager = new Villager(EntityType.VILLAGER, serverLevel);
        villager.setVillagerData(lockedProfession);
        villager.setVillagerXp(villagerXp);
        // Babies get an age of -24000 ticks and adults get 0.
        villager.setAge(zombie.isBaby() ? -24000 : 0);
        villager.copyPosition(zombie);
        // Profession data is set both before and after the brain refresh, so the locked profession
        // is what the villager holds once the brain is rebuilt.
        villager.refreshBrain(serverLevel);
        villager.setVillagerData(lockedProfession);

        if (zombie.hasCustomName()) {
            villager.setCustomName(zombie.getCustomName());
            villager.setCustomNameVisible(zombie.isCustomNameVisible());
        }

        if (zombie.gossips != null) {
            // The gossip object is passed on as it is, while the trade offers below are copied,
            // and only when there are any.
            villager.setGossips(zombie.gossips);
        }

        if (zombie.tradeOffers != null && !zombie.tradeOffers.isEmpty()) {
            villager.setOffers(zombie.tradeOffers.copy());
        }

        // If spawning fails, the zombie, the charges, the XP and the cooldown are all left as they
        // were.
        if (!serverLevel.addFreshEntity(villager)) {
            return InteractionResult.FAIL;
        }

        // Costs are taken only after the villager is in the world; for example, 4 charges and 30
        // XP at game time 1000 become 3 charges, 20 XP and a cooldown_until of 3400.
        zombie.discard();
        stack.set(ModDataComponents.STORED_XP.get(), storedXp - XP_COST);
        setCharges(stack, charges - 1);
        CustomData.update(DataComponents.CUSTOM_DATA, stack,
                tag -> tag.putLong("cooldown_until", now + COOLDOWN_TICKS));

        return InteractionResult.SUCCESS_SERVER;
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, TooltipDisplay display, Consumer<Component> lines,
                                TooltipFlag tooltipFlag) {
        int charges = stack.getOrDefault(ModDataComponents.CHARGES.get(), 0);
        lines.accept(Component.translatable("item.tradekeepconverter.charges", charges)
                .withStyle(ChatFormatting.GOLD));
        int storedXp = stack.getOrDefault(ModDataComponents.STORED_XP.get(), 0);
        lines.accept(Component.translatable("item.tradekeepconverter.stored_xp", storedXp)
                .withStyle(ChatFormatting.AQUA));

        if (storedXp < XP_COST) {
            lines.accept(Component.translatable("item.tradekeepconverter.needs_refill")
                    .withStyle(ChatFormatting.RED));
        }

        long blockedUntil = stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY)
                .copyTag()
                .getLongOr("cooldown_until", 0L);

        // The level can be null when the tooltip is built without a world, and then the cooldown
        // line is skipped.
        if (context.level() != null && blockedUntil > context.level().getGameTime()) {
            long remainingTicks = blockedUntil - context.level().getGameTime();
            // Rounds up to whole seconds: 21 ticks left gives (21 + 19) / 20 = 2, so the tooltip
            // never shows 0 while the item is blocked.
            long remainingSeconds = (remainingTicks + 19L) / 20L;
            lines.accept(Component.translatable("item.tradekeepconverter.cooldown", remainingSeconds)
                    .withStyle(ChatFormatting.RED));
        }
    }

    @Override
    public void inventoryTick(ItemStack stack, ServerLevel level, Entity owner, @Nullable EquipmentSlot slot) {
        // Runs on every inventory tick, so a stack whose charges were set without setCharges still
        // ends up with the matching model.
        updateModel(stack, stack.getOrDefault(ModDataComponents.CHARGES.get(), 0));
    }

    public static void setCharges(ItemStack stack, int charges) {
        // Clamps to the range 0 to MAX_USES, so -1 is stored as 0 and 10 is stored as 8.
        int clamped = Math.max(0, Math.min(MAX_USES, charges));
        stack.set(ModDataComponents.CHARGES.get(), clamped);
        updateModel(stack, clamped);
    }

    private static void updateModel(ItemStack stack, int charges) {
        // Models are named trade_keep_item_0 through trade_keep_item_8 by the clamped charge
        // count.
        Identifier model = Identifier.fromNamespaceAndPath("tradekeepconverter",
                "trade_keep_item_" + Math.max(0, Math.min(MAX_USES, charges)));

        // Writes only when the model changes, so no component update happens on ticks where the
        // model is already right.
        if (!model.equals(stack.get(DataComponents.ITEM_MODEL))) {
            stack.set(DataComponents.ITEM_MODEL, model);
        }
    }
}
