/*
 * Keeps the server's grave-tracker state for each player, keyed by UUID, and sends it to that
 * player as a GraveTrackerPayload. set records a new active grave, clearIfTracked turns it off
 * once that exact grave is dealt with, and both push the change through send.
 */
package com.minobex.deathstatue.network;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;

public final class GraveTrackerData {
    private static final Map<UUID, GraveTrackerPayload> TRACKERS = new ConcurrentHashMap<>();

    private GraveTrackerData() {
    }

    public static void set(ServerPlayer player, BlockPos pos) {
        // The dimension comes from the player's current level at call time, not from the position.
        TRACKERS.put(player.getUUID(), new GraveTrackerPayload(true, pos.immutable(), player.level().dimension().identifier()));
        send(player);
    }

    public static void clearIfTracked(ServerPlayer player, Level level, BlockPos pos) {
        GraveTrackerPayload tracked = TRACKERS.get(player.getUUID());
        if (tracked == null || !tracked.active()) {
            return;
        }
        // Clears only when both the position and the dimension match the tracked grave, so
        // breaking some other grave leaves the marker on.
        if (!tracked.pos().equals(pos) || !tracked.dimension().equals(level.dimension().identifier())) {
            return;
        }
        // Keeps the old position and dimension but marks them inactive, so the entry stays in the
        // map.
        TRACKERS.put(player.getUUID(), new GraveTrackerPayload(false, tracked.pos(), tracked.dimension()));
        send(player);
    }

    public static void send(ServerPlayer player) {
        GraveTrackerPayload payload = TRACKERS.get(player.getUUID());
        // A player who was never tracked gets an inactive payload at BlockPos.ZERO in their
        // current dimension, so the client always receives a state.
        if (payload == null) {
            payload = new GraveTrackerPayload(false, BlockPos.ZERO, player.level().dimension().identifier());
        }
        ServerPlayNetworking.send(player, payload);
    }
}
