// Stand-in for the host (Minecraft 26.3): applies the server's packets to the client's level.
package net.minecraft.client.multiplayer;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.client.Minecraft;
import net.minecraft.network.protocol.common.ClientboundCustomPayloadPacket;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.network.protocol.game.ClientboundBlockUpdatePacket;
import net.minecraft.world.level.block.entity.BlockEntity;

/**
 * The handlers run on whatever thread calls them, whereas Minecraft first moves packet handling
 * onto the client thread.
 */
public final class ClientPacketListener implements ClientGamePacketListener {
    @Override
    public void handleBlockUpdate(ClientboundBlockUpdatePacket packet) {
        Minecraft.getInstance().level.setBlock(packet.pos(), packet.blockState(), 3);
    }

    /**
     * Any block entity at the position loads the tag; Minecraft also requires it to be of the
     * packet's block entity type.
     */
    @Override
    public void handleBlockEntityData(ClientboundBlockEntityDataPacket packet) {
        BlockEntity blockEntity = Minecraft.getInstance().level.getBlockEntity(packet.pos());
        if (blockEntity != null) {
            blockEntity.load(packet.tag());
        }
    }

    @Override
    public void handleCustomPayload(ClientboundCustomPayloadPacket packet) {
        ClientPlayNetworking.receive(packet);
    }
}
