// Stand-in for NeoForge's PacketDistributor.
package net.neoforged.neoforge.network;

import java.util.stream.*;

import net.minecraft.client.*;
import net.minecraft.network.*;
import net.minecraft.network.protocol.common.custom.*;
import net.minecraft.server.level.*;
import net.neoforged.neoforge.network.registration.*;

public final class PacketDistributor {
    private PacketDistributor() {
    }

    public static void sendToServer(CustomPacketPayload payload, CustomPacketPayload... payloads) {
        Stream.concat(Stream.of(payload), Stream.of(payloads)).forEach(Minecraft.getInstance().player.connection::send);
    }

    public static void sendToPlayer(ServerPlayer player, CustomPacketPayload payload, CustomPacketPayload... payloads) {
        // Ignores the player and runs the client handler at once, after a buffer round trip;
        // NeoForge sends over that player's connection.
        Stream.concat(Stream.of(payload), Stream.of(payloads)).forEach(PacketDistributor::deliver);
    }

    @SuppressWarnings("unchecked")
    private static <T extends CustomPacketPayload> void deliver(T payload) {
        PayloadRegistrar.Registered<T> registered = (PayloadRegistrar.Registered<T>) PayloadRegistrar.CLIENTBOUND.get(payload.type());
        RegistryFriendlyByteBuf buffer = new RegistryFriendlyByteBuf();
        registered.codec().encode(buffer, payload);
        registered.handler().handle(registered.codec().decode(buffer), () -> Minecraft.getInstance().player);
    }
}
