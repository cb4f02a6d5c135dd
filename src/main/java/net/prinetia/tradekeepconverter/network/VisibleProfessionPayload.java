/*
 * Carries a client's request to convert a zombie villager with the converter item: the target
 * entity id, which hand holds the item, and the villager data the client sees. The codec writes
 * the id as a var-int, then the hand flag as a boolean, then the villager data, and reads them
 * back in that same order. On receipt, handle checks the sender, target, distance and held item,
 * chooses which villager data to use, and passes everything to TradeKeepItem.convertOnServer.
 */
package net.prinetia.tradekeepconverter.network;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.monster.zombie.ZombieVillager;
import net.minecraft.world.entity.npc.villager.VillagerData;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.prinetia.tradekeepconverter.content.TradeKeepItem;
import net.prinetia.tradekeepconverter.init.ItemInit;

public record VisibleProfessionPayload(int entityId, boolean mainHand, VillagerData visibleData) implements CustomPacketPayload {
    public static final Type<VisibleProfessionPayload> TYPE = new Type<>(
            Identifier.fromNamespaceAndPath("tradekeepconverter", "visible_profession")
    );

    public static final StreamCodec<RegistryFriendlyByteBuf, VisibleProfessionPayload> STREAM_CODEC =
            StreamCodec.composite(
                    ByteBufCodecs.VAR_INT,
                    VisibleProfessionPayload::entityId,
                    ByteBufCodecs.BOOL,
                    VisibleProfessionPayload::mainHand,
                    VillagerData.STREAM_CODEC,
                    VisibleProfessionPayload::visibleData,
                    VisibleProfessionPayload::new
            );

    @Override
    public Type<VisibleProfessionPayload> type() {
        return TYPE;
    }

    public static void handle(VisibleProfessionPayload payload, IPayloadContext context) {
        // The payload is acted on only when it comes from a server-side player; any other sender
        // is dropped without effect.
        if (!(context.player() instanceof ServerPlayer player)) return;

        Entity entity = player.level().getEntity(payload.entityId());
        if (!(entity instanceof ZombieVillager zombie)) return;
        // The check uses squared distance, so 64.0 is an 8-block radius; a zombie 9 blocks away
        // gives 81 > 64 and is rejected.
        if (player.distanceToSqr(zombie) > 64.0D) return;

        InteractionHand hand = payload.mainHand() ? InteractionHand.MAIN_HAND : InteractionHand.OFF_HAND;
        ItemStack stack = player.getItemInHand(hand);
        // The item in the named hand is checked again here on the server, so a request naming a
        // hand without the converter does nothing.
        if (!stack.is(ItemInit.TRADE_KEEP_ITEM.get())) return;

        // The client-visible profession is only trusted when the zombie has no trade history
        VillagerData effectiveData = zombie.getVillagerXp() > 0
                || (zombie.tradeOffers != null && !zombie.tradeOffers.isEmpty())
                ? zombie.getVillagerData()
                : payload.visibleData();

        // The payload's data is used only while the zombie has 0 XP and null or empty offers; for
        // example, any XP above 0 switches to the zombie's own server-side data.
        TradeKeepItem.convertOnServer(stack, player, zombie, effectiveData);
    }
}
