// Stand-in for the host: Fabric API's client payload receivers.
package net.fabricmc.fabric.api.client.networking.v1;

import java.util.HashMap;
import java.util.Map;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.minecraft.client.Minecraft;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.protocol.common.ClientboundCustomPayloadPacket;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

public final class ClientPlayNetworking {
    private static final Map<Identifier, PlayPayloadHandler<?>> RECEIVERS = new HashMap<>();

    private ClientPlayNetworking() {
    }

    public static <T extends CustomPacketPayload> void registerGlobalReceiver(CustomPacketPayload.Type<T> type, PlayPayloadHandler<T> handler) {
        // Replaces any earlier receiver for the id; Fabric's version instead returns false and
        // keeps the old one.
        RECEIVERS.put(type.id(), handler);
    }

    /** Decodes a received payload with its registered codec and hands it to its receiver. */
    @SuppressWarnings("unchecked")
    public static void receive(ClientboundCustomPayloadPacket packet) {
        CustomPacketPayload payload = PayloadTypeRegistry.clientboundPlay().codec(packet.type()).decode(new RegistryFriendlyByteBuf(packet.data()));
        System.out.println("client received " + payload);
        PlayPayloadHandler<CustomPacketPayload> handler = (PlayPayloadHandler<CustomPacketPayload>) RECEIVERS.get(packet.type());
        if (handler != null) {
            handler.receive(payload, Minecraft::getInstance);
        }
    }

    public interface PlayPayloadHandler<T extends CustomPacketPayload> {
        void receive(T payload, Context context);
    }

    /**
     * Fabric's Context also offers player() and responseSender().
     */
    public interface Context {
        Minecraft client();
    }
}
