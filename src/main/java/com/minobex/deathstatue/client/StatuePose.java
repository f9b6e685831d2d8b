/*
 * Lists the four statue poses; forGrave XORs both UUID halves with the packed position, and
 * floorMod keeps the index within 0..3.
 */
package com.minobex.deathstatue.client;

import java.util.UUID;

import net.minecraft.core.BlockPos;

enum StatuePose {
    HEROIC,
    ALEX_OFFERING,
    SWORD_AND_SHIELD,
    SWORD_POINT;

    static StatuePose forGrave(UUID owner, BlockPos pos) {
        long hash = owner.getMostSignificantBits() ^ owner.getLeastSignificantBits() ^ pos.asLong();
        return values()[Math.floorMod(hash, values().length)];
    }
}
