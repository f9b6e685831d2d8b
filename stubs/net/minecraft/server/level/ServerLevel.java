// Stand-in for the host (Minecraft 26.3): a server's level, which tells its players of block changes.
package net.minecraft.server.level;

import net.minecraft.core.BlockPos;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockUpdatePacket;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.gamerules.GameRules;

public class ServerLevel extends Level {
    private final MinecraftServer server;

    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension) {
        super(dimension);
        this.server = server;
    }

    public GameRules getGameRules() {
        return server.getGameRules();
    }

    @Override
    public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        if (isInWorldBounds(pos)) {
            System.out.println("block " + dimension().identifier().path() + " " + pos + ": " + getBlockState(pos) + " -> " + state);
        }
        return super.setBlock(pos, state, flags);
    }

    @Override
    public void sendBlockUpdated(BlockPos pos, BlockState oldState, BlockState newState, int flags) {
        // Sent at once to every player in this level; the game queues the change and broadcasts it
        // during its tick only to players that track the chunk.
        for (ServerPlayer player : server.getPlayers()) {
            if (player.level() == this) {
                sendBlock(player, pos);
            }
        }
    }

    /** What a player that comes into this level is sent: every block that differs from the flat world. */
    public void sendChunks(ServerPlayer player) {
        changedBlocks.keySet().forEach(pos -> sendBlock(player, pos));
    }

    private void sendBlock(ServerPlayer player, BlockPos pos) {
        player.connection.send(new ClientboundBlockUpdatePacket(this, pos));
        BlockEntity blockEntity = getBlockEntity(pos);
        Packet<ClientGamePacketListener> update = blockEntity == null ? null : blockEntity.getUpdatePacket();
        if (update != null) {
            player.connection.send(update);
        }
    }
}
