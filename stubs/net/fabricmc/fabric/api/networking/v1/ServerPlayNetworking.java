// Stand-in for the host: Fabric API's server-to-client payload sending.
package net.fabricmc.fabric.api.networking.v1;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.protocol.common.ClientboundCustomPayloadPacket;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;

public final class ServerPlayNetworking {
    private ServerPlayNetworking() {
    }

    public static void send(ServerPlayer player, CustomPacketPayload payload) {
        Identifier id = payload.type().id();
        RegistryFriendlyByteBuf buffer = new RegistryFriendlyByteBuf();
        // Encodes here, on the caller's thread; Minecraft encodes packets later, in its network
        // pipeline.
        PayloadTypeRegistry.clientboundPlay().codec(id).encode(buffer, payload);
        player.connection.send(new ClientboundCustomPayloadPacket(id, buffer.toByteArray()));
    }
}
