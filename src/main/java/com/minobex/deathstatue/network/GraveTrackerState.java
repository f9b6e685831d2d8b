/*
 * Holds the client's copy of the last received tracker payload in static volatile fields, written
 * by update and read through the three getters.
 */
package com.minobex.deathstatue.network;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.Identifier;

public final class GraveTrackerState {
    private static volatile boolean active;
    private static volatile BlockPos pos = BlockPos.ZERO;
    /**
     * Before any payload arrives, the tracker reads as inactive at BlockPos.ZERO in the overworld.
     */
    private static volatile Identifier dimension = Identifier.withDefaultNamespace("overworld");

    private GraveTrackerState() {
    }

    public static void update(GraveTrackerPayload payload) {
        active = payload.active();
        pos = payload.pos().immutable();
        dimension = payload.dimension();
    }

    public static boolean isActive() {
        return active;
    }

    public static BlockPos position() {
        return pos;
    }

    public static Identifier dimension() {
        return dimension;
    }
}
