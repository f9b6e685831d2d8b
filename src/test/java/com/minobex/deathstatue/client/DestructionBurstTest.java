/*
 * Checks the client effect when a grave that was drawn vanishes: break sounds, block particles and
 * stone-skinned fragments that fall, come to rest, shrink and then stop being drawn. There is no
 * burst when the client has unloaded the grave's chunk or has not drawn the grave for a long time,
 * and changing level ends any running burst.
 */
package com.minobex.deathstatue.client;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.minobex.deathstatue.Session;

import java.util.stream.Stream;

import net.minecraft.client.Minecraft;

import org.junit.jupiter.api.Test;

class DestructionBurstTest {
    @Test
    void aDrawnGraveThatVanishesBursts() throws Exception {
        Session.play(Burst.class);
    }

    @Test
    void noBurstUnloadedOrLongUndrawnAndALevelChangeEndsBursts() throws Exception {
        Session.play(Branches.class);
    }

    // The owner dies at x 64 0; the local player Eye draws it, then with stone skin.
    static void grave(String owner, int x) {
        // Eye joins once, as the local player, before any owner.
        if (Minecraft.getInstance() == null) {
            Session.run("join Eye");
        }
        // In the first frame the stone skin does not exist yet. The tick registers it, and the
        // second frame draws the statue with it.
        Session.run("join " + owner, "tp " + owner + " " + x + " 64 0", "die " + owner, "tp Eye " + x + " 64 -3 overworld", "frame", "tick", "frame");
    }

    // Bounds of the stone-skinned fragments: min x y z, max x y z.
    static double[] bounds(String ticks) {
        String frame = Session.run(ticks, "frame");
        // Takes the words after the first from that follows the fragment's texture name. w[1..3]
        // are the minimum corner and w[5..7] the maximum, and w[4] is the word between them.
        String[] w = frame.substring(frame.indexOf("from", frame.indexOf("no_cull death_statue:stone_statue_"))).split("\\s");
        return Stream.of(w[1], w[2], w[3], w[5], w[6], w[7]).mapToDouble(Double::parseDouble).toArray();
    }

    public static final class Burst implements Runnable {
        @Override
        public void run() {
            grave("Ann", 1000);
            String broken = Session.run("break Ann 1000 64 0", "tick");
            // The deepslate sound plays at the block's centre, 1000.50 64.00 0.50.
            assertTrue(broken.contains("sound minecraft:block.deepslate.break at 1000.50 64.00 0.50") && broken.contains("sound minecraft:block.stone.break ")
                    && broken.contains("particle BlockParticleOption[type=minecraft:block, state="));
            // tick 0 advances nothing, so this is the burst's first age, with fragments reaching
            // above 66.5.
            assertTrue(bounds("tick 0")[4] > 66.5);
            // At rest on the ground (top y 64) at age 40; shrinking from 46 to 60.
            double[] rest = bounds("tick 39");
            assertTrue(rest[1] > 63.95 && rest[4] < 65);
            // Five more ticks give age 45, still full size. Thirteen more give age 58, inside the
            // shrink.
            double[] full = bounds("tick 5");
            double[] end = bounds("tick 13");
            // Shrinking shows as both a smaller height and a smaller x plus z extent.
            assertTrue(end[4] - end[1] < full[4] - full[1] && end[3] + end[5] - end[0] - end[2] < full[3] + full[5] - full[0] - full[2]);
            // Three more ticks give age 61, past 60, so nothing is drawn.
            assertFalse(Session.run("tick 3", "frame").contains("drew"));
        }
    }

    public static final class Branches implements Runnable {
        @Override
        public void run() {
            grave("Bob", 2000);
            // The client holds 8 chunks around its player.
            assertFalse(Session.run("tp Eye 2160 64 0", "break Bob 2000 64 0", "tick 3").contains("sound"));
            grave("Cid", 3000);
            // Not drawn from 100 blocks, but loaded.
            assertFalse(Session.run("tp Eye 3100 64 0", "tick 201", "break Cid 3000 64 0", "tick").contains("sound"));
            grave("Dee", 4000);
            assertTrue(Session.run("break Dee 4000 64 0", "tick", "frame").contains("drew"));
            // A trip to the nether and back ends Dee's burst.
            assertFalse(Session.run("tp Eye 0 64 0 the_nether", "tick", "frame", "tp Eye 4000 64 -3 overworld", "tick", "frame").contains("drew"));
        }
    }
}
