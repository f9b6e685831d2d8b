/*
 * Checks that StatuePose.forGrave depends only on the owner's UUID value and the position, and
 * that hashes at the extremes of long still give a pose within the enum's range.
 */
package com.minobex.deathstatue.client;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.UUID;

import net.minecraft.core.BlockPos;

import org.junit.jupiter.api.Test;

class StatuePoseTest {
    @Test
    void poseIsFixedByOwnerAndPositionAndNegativeHashesStayInRange() {
        UUID owner = UUID.fromString("5627dd98-e6be-3c21-b8a8-e92344183641");
        // An equal but separate UUID gives the same pose, so the choice depends on the value, not
        // on object identity.
        assertEquals(StatuePose.forGrave(owner, new BlockPos(12, 70, -5)),
                StatuePose.forGrave(UUID.fromString(owner.toString()), new BlockPos(12, 70, -5)));
        // The hash is Long.MIN_VALUE + 1: a plain remainder would give index -3.
        assertEquals(StatuePose.ALEX_OFFERING, StatuePose.forGrave(new UUID(Long.MIN_VALUE, 1L), BlockPos.ZERO));
        assertEquals(StatuePose.SWORD_POINT, StatuePose.forGrave(new UUID(-1L, 0L), BlockPos.ZERO));
    }
}
