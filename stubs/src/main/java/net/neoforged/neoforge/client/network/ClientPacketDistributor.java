// Stand-in for NeoForge's ClientPacketDistributor: sends a payload through its codec to the integrated server's handler.
package net.neoforged.neoforge.client.network;

import net.minecraft.client.Minecraft;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public final class ClientPacketDistributor {
    private ClientPacketDistributor() {
    }

    @SuppressWarnings("unchecked")
    public static <T extends CustomPacketPayload> void sendToServer(T payload) {
        PayloadRegistrar.ServerBound<T> registration = (PayloadRegistrar.ServerBound<T>) PayloadRegistrar.SERVER_BOUND.get(payload.type());
        RegistryFriendlyByteBuf buffer = new RegistryFriendlyByteBuf();
        registration.codec().encode(buffer, payload);
        T received = registration.codec().decode(buffer);
        // The integrated server runs in step with the client, so queued work runs at once.
        registration.handler().accept(received, new IPayloadContext() {
            @Override
            public void enqueueWork(Runnable work) {
                work.run();
            }

            @Override
            public Player player() {
                return Minecraft.getInstance().serverPlayer;
            }
        });
    }
}
