/*
 * Sends the server a payload holding the targeted zombie villager's entity id, whether the main
 * hand was used, and the villager data the client currently sees, for the server-side conversion.
 */
package net.prinetia.tradekeepconverter.client;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.monster.zombie.ZombieVillager;
import net.neoforged.neoforge.client.network.ClientPacketDistributor;
import net.prinetia.tradekeepconverter.network.VisibleProfessionPayload;

public final class ClientProfessionSender {
    private ClientProfessionSender() {}

    public static void send(ZombieVillager zombie, InteractionHand hand) {
        ClientPacketDistributor.sendToServer(
                new VisibleProfessionPayload(
                        zombie.getId(),
                        hand == InteractionHand.MAIN_HAND,
                        zombie.getVillagerData()
                )
        );
    }
}
