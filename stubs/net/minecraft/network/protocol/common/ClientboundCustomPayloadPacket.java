// Stand-in for the host (Minecraft 26.3): a mod payload's encoded bytes, sent to clients.
package net.minecraft.network.protocol.common;

import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.resources.Identifier;

public record ClientboundCustomPayloadPacket(Identifier type, byte[] data) implements Packet<ClientGamePacketListener> {
    @Override
    public void handle(ClientGamePacketListener listener) {
        listener.handleCustomPayload(this);
    }

    @Override
    public String toString() {
        return "ClientboundCustomPayloadPacket[" + type + ", " + data.length + " bytes]";
    }
}
