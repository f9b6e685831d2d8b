/*
 * Checks that the server's last tracker reaches the client on join and again after a respawn. The
 * tracker stays pointed at a nether grave after an unrelated break, and a tick applies it to the
 * client's state.
 */
package com.minobex.deathstatue;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.minobex.deathstatue.network.GraveTrackerState;

import net.minecraft.core.BlockPos;

import org.junit.jupiter.api.Test;

class TrackerSyncTest {
    @Test
    void theLastTrackerIsSentOnJoinAndAfterRespawn() throws Exception {
        Session.play(Sync.class);
    }

    public static final class Sync implements Runnable {
        @Override
        public void run() {
            // Before any death, the join sends an inactive tracker at 0 0 0 in the overworld.
            assertTrue(Session.run("join Steve").contains("client received GraveTrackerPayload[active=false, pos=0 0 0, dimension=minecraft:overworld]"));
            Session.run("give Steve minecraft:torch", "tp Steve 7 70 -3 the_nether", "die Steve", "tick");
            assertTrue(GraveTrackerState.isActive());
            // The client loses its copy; the respawned player object gets the tracker again.
            Session.run("tp Steve 0 64 0 overworld", "break Steve 7 70 -3", "tick");
            // The break above was in the overworld and the grave is in the nether, so the respawn
            // resends the still-active tracker.
            String respawned = Session.run("respawn Steve");
            assertTrue(respawned.contains("client received GraveTrackerPayload[active=true, pos=7 70 -3, dimension=minecraft:the_nether]"), respawned);
            // The received tracker reaches GraveTrackerState only on the next tick.
            Session.run("tick");
            assertEquals(new BlockPos(7, 70, -3), GraveTrackerState.position());
        }
    }
}
