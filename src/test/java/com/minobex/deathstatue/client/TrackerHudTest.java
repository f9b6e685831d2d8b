/*
 * Checks the tracker's HUD marker. A square and a distance label are drawn at the grave's
 * projected screen point, and their alpha fades between 1600 and 2000 blocks. Nothing is drawn
 * when the grave is behind the view or near the screen edge, nor after the grave is gone. In
 * another dimension a top-centre marker names the grave's dimension instead.
 */
package com.minobex.deathstatue.client;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.minobex.deathstatue.Session;

import net.minecraft.client.Minecraft;

import org.junit.jupiter.api.Test;

class TrackerHudTest {
    @Test
    void markerAndDistanceOverTheGraveFadingFrom1600To2000() throws Exception {
        Session.play(Over.class);
    }

    @Test
    void behindOrNearTheEdgeInAnotherDimensionOrInactive() throws Exception {
        Session.play(Elsewhere.class);
    }

    // The local player Hud dies at x 64 0 and respawns; a tick applies the tracker.
    static void grave(int x) {
        if (Minecraft.getInstance() == null) {
            Session.run("join Hud");
        }
        // The player dies at the grave spot and respawns, and the tick applies the tracker to the
        // client's state.
        Session.run("tp Hud " + x + " 64 0 overworld", "die Hud", "respawn Hud", "tick");
    }

    // A frame d blocks north of the grave at x 64 0.
    static String frame(int x, int d, float yaw) {
        // Standing at x + 0.5 and z 0.5 - d keeps the player on the grave's column, d blocks to
        // the north.
        return Session.run("tp Hud " + (x + 0.5) + " 64 " + (0.5 - d) + " overworld", "look Hud " + yaw + " 0", "frame");
    }

    public static final class Over implements Runnable {
        @Override
        public void run() {
            grave(100);
            // The target, 1.03 over the eyes, is 9 pixels up (focal length 171).
            String frame = frame(100, 20, 0);
            // The marker is an 8-pixel box centred on 214,111, and the label sits 10 pixels below
            // it at 121.
            assertTrue(frame.contains("hud fill 210 107 218 115 #FFFFD875") && frame.contains("hud text '20 blocks' at 214 121 #FFFFD875"));
            // At 1600 blocks the lift is 171 * 1.03 / 1600, about 0.1 pixel, so the label drops to
            // 130, 10 below a marker centred near 120.
            assertTrue(frame(100, 1600, 0).contains("'1600 blocks' at 214 130 #FFFFD875"));
            // 1800 is halfway from 1600 to 2000, so alpha is about half of 255: 7F or 80.
            assertTrue(frame(100, 1800, 0).matches("(?s).*'1800 blocks' at 214 130 #(7F|80)FFD875.*"));
            // Beyond 2000 blocks nothing is drawn at all.
            assertFalse(frame(100, 2001, 0).contains("hud "));
        }
    }

    public static final class Elsewhere implements Runnable {
        @Override
        public void run() {
            grave(5000);
            // Yaw 0 faces south, toward the grave. At 180 the grave is behind the player.
            assertFalse(frame(5000, 20, 180).contains("hud "));
            // x = 213.5 + 171 * tan(yaw): 418 at 50 degrees, 423 (too near the edge) at 50.7.
            assertTrue(frame(5000, 20, -50).contains("'20 blocks' at 418 121"));
            assertFalse(frame(5000, 20, -50.7F).contains("hud "));
            String nether = Session.run("tp Hud 0 64 0 the_nether", "frame");
            // In the nether the marker sits near the top centre, and the label names the grave's
            // dimension.
            assertTrue(nether.contains("hud fill 209 18 217 26 ") && nether.contains("'Grave in minecraft:overworld' at 213 33 "));
            Session.run("tp Hud 0 64 0 overworld", "break Hud 5000 64 0", "tick");
            // Breaking the grave ends the tracker, so no HUD is drawn.
            assertFalse(frame(5000, 20, 0).contains("hud "));
        }
    }
}
