/*
 * Plays two break scenarios through Session's console. In the first, only the owner's break
 * removes a grave and drops its stacks. In the second, breaking a grave clears the tracker only
 * when it is the grave the tracker points at, in the same dimension. Each body is a Runnable that
 * Session.play loads through the game's class loader, so its assertions see the game's statics.
 */
package com.minobex.deathstatue;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.minobex.deathstatue.block.entity.GraveBlockEntity;
import com.minobex.deathstatue.network.GraveTrackerState;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;

import org.junit.jupiter.api.Test;

class BreakRulesTest {
    @Test
    void onlyTheOwnerBreaksAGrave() throws Exception {
        Session.play(OwnerOnly.class);
    }

    @Test
    void theTrackerGoesOnlyWithTheGraveItPointsAt() throws Exception {
        Session.play(Tracker.class);
    }

    public static final class OwnerOnly implements Runnable {
        @Override
        public void run() {
            // Alex dies at 5 64 5 holding two stacks, so the grave there keeps 2 diamonds and 1
            // bread.
            Session.run("join Steve", "join Alex", "give Alex minecraft:diamond 2", "give Alex minecraft:bread", "tp Alex 5 64 5", "die Alex");
            String refused = Session.run("break Steve 5 64 5");
            assertTrue(refused.contains("chat Steve: This grave belongs to Alex. (RED)"), refused);
            // A refused break drops nothing.
            assertFalse(refused.contains("drop "), refused);
            assertTrue(Session.run("block 5 64 5").contains("OwnerName=Alex"));
            // The client predicted the break; the resent block and data bring the grave back.
            GraveBlockEntity shown = (GraveBlockEntity) Minecraft.getInstance().level.getBlockEntity(new BlockPos(5, 64, 5));
            // The client's copy has both stacks because the update tag carries the items.
            assertEquals("Alex", shown.getOwnerName());
            assertEquals(2, shown.getContainerSize());

            String broken = Session.run("break Alex 5 64 5", "block 5 64 5");
            // Each stack drops at the block's centre, 5.5 64.5 5.5, in slot order.
            assertTrue(broken.contains("drop overworld 5.5 64.5 5.5: 2 minecraft:diamond\ndrop overworld 5.5 64.5 5.5: 1 minecraft:bread"), broken);
            assertTrue(broken.contains("block overworld 5 64 5: death_statue:grave[facing=south] -> minecraft:air"), broken);
            assertTrue(broken.endsWith("> block 5 64 5\nminecraft:air\n"), broken);
        }
    }

    public static final class Tracker implements Runnable {
        @Override
        public void run() {
            // Steve dies at 8 64 0 twice, first in the overworld and then in the nether. The later
            // death's tracker points at the nether grave. A torch before each death gives him
            // something to keep.
            Session.run("join Steve", "give Steve minecraft:torch", "tp Steve 8 64 0 overworld", "die Steve", "respawn Steve",
                    "give Steve minecraft:torch", "tp Steve 8 64 0 the_nether", "die Steve", "respawn Steve");
            // Same position, other dimension: the tracker keeps pointing into the nether.
            String other = Session.run("break Steve 8 64 0", "tick");
            // No payload is printed, so breaking the overworld grave sent no new tracker.
            assertFalse(other.contains("GraveTrackerPayload"), other);
            assertTrue(GraveTrackerState.isActive());
            assertEquals("minecraft:the_nether", GraveTrackerState.dimension().toString());

            // This break is in the nether, at the grave the tracker points to. The respawn resends
            // the server's stored tracker, so the inactive state checked below comes from the
            // server as well.
            Session.run("tp Steve 0 64 0 the_nether", "break Steve 8 64 0", "tick", "respawn Steve");
            assertFalse(GraveTrackerState.isActive());
        }
    }
}
