// Stand-in for NeoForge's ClientPacketDistributor: delivers to the server player this client is connected as.
package net.neoforged.neoforge.client.network;

import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public final class ClientPacketDistributor {
    public static ServerPlayer connectedAs;

    public static void sendToServer(CustomPacketPayload payload) {
        var delivery = PayloadRegistrar.TO_SERVER.get(payload.type());
        if (delivery == null) throw new IllegalStateException("Unregistered payload type " + payload.type().id());
        delivery.accept(payload, connectedAs);
    }
}
