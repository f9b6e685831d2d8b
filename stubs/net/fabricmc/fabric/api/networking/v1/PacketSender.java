// Stand-in for the host: Fabric API's packet sender.
package net.fabricmc.fabric.api.networking.v1;

import net.minecraft.network.protocol.Packet;

public interface PacketSender {
    void send(Packet<?> packet);
}
