// Stand-in for the host (Minecraft 26.3): a player's play connection; the local client's gets its packets.
package net.minecraft.server.network;

import net.fabricmc.fabric.api.networking.v1.PacketSender;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.server.level.ServerPlayer;

public class ServerGamePacketListenerImpl implements PacketSender {
    public final ServerPlayer player;
    private final ClientGamePacketListener client;

    public ServerGamePacketListenerImpl(ServerPlayer player, ClientGamePacketListener client) {
        this.player = player;
        this.client = client;
        player.connection = this;
    }

    @SuppressWarnings("unchecked")
    public void send(Packet<?> packet) {
        System.out.println("packet " + player.getGameProfile().name() + ": " + packet);
        // Handled at once, in this thread; the game sends it through the network.
        if (client != null) {
            ((Packet<ClientGamePacketListener>) packet).handle(client);
        }
    }
}
