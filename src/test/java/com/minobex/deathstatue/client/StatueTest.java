/*
 * Draws every pose's statue from 3 blocks north and checks the models, sword, shield, Alex head
 * and joint angles printed for each. Before the stone skin exists only the name plaque is drawn. A
 * slim skin gives the slim model. From 96 blocks away nothing is drawn.
 */
package com.minobex.deathstatue.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.minobex.deathstatue.Session;

import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;

import org.junit.jupiter.api.Test;

class StatueTest {
    @Test
    void eachFrameDrawsThePosedStoneStatue() throws Exception {
        Session.play(Poses.class);
    }

    @Test
    void onlyThePlaqueWithoutStoneSkinNothingBeyond96Blocks() throws Exception {
        Session.play(Plaque.class);
    }

    // The owner joins with a skin file, after the local player Eye.
    static void join(String owner, String model) {
        if (Minecraft.getInstance() == null) {
            Session.run("join Eye");
        }
        // The owner's skin file is the wide steve texture from the client's resources. model is
        // empty or " slim".
        Session.run("join " + owner + " " + Minecraft.class.getResource("/assets/minecraft/textures/entity/player/wide/steve.png").getPath() + model);
    }

    // The owner dies at x y 0 (y picks the pose); frames 1 to 3, a tick apart, from 3 blocks north.
    static String[] draw(String owner, int x, StatuePose pose) {
        int y = 64;
        // The UUID is the name-based one built from "OfflinePlayer:" plus the name. y climbs from
        // 64 until that owner's grave at x y 0 gets the wanted pose.
        while (StatuePose.forGrave(UUID.nameUUIDFromBytes(("OfflinePlayer:" + owner).getBytes()), new BlockPos(x, y, 0)) != pose) {
            y++;
        }
        // Splitting on the frame echo gives the text before the first frame, then frames 1, 2 and
        // 3. Index 3 is the frame after two ticks.
        return Session.run("tp " + owner + " " + x + " " + y + " 0", "die " + owner, "tp Eye " + x + " 64 -3", "frame", "tick", "frame", "tick", "frame").split("> frame");
    }

    public static final class Poses implements Runnable {
        @Override
        public void run() {
            join("Wes", "");
            for (StatuePose pose : StatuePose.values()) {
                // Each pose's grave gets its own x, 300 blocks apart.
                String frame = draw("Wes", 1000 + 300 * pose.ordinal(), pose)[3];
                assertTrue(frame.contains("model PosedPlayerModel wide "));
                // The stone sword is drawn only for poses whose name starts with SWORD.
                assertEquals(pose.name().startsWith("SWORD"), frame.contains("item death_statue:stone_statue_sword "));
                assertEquals(pose == StatuePose.SWORD_AND_SHIELD, frame.contains("model ShieldModel death_statue:textures/entity/stone_shield.png "));
                assertEquals(pose == StatuePose.ALEX_OFFERING, frame.contains("model AlexHeadModel "));
                for (String part : "head=-3/0/0 body=-5/-2/0 right_arm=-92/-2/0 left_arm=-18/10/-8 right_leg=-5/-4/1 left_leg=6/5/-1".split(" ")) {
                    // Every one of these joint strings appears for SWORD_POINT, and none of them
                    // for any other pose.
                    assertEquals(pose == StatuePose.SWORD_POINT, frame.contains(" " + part));
                }
            }
            join("Sid", " slim");
            assertTrue(draw("Sid", 2800, StatuePose.HEROIC)[3].contains("model PosedPlayerModel slim"));
        }
    }

    public static final class Plaque implements Runnable {
        @Override
        public void run() {
            join("Pia", "");
            String[] frames = draw("Pia", 4000, StatuePose.HEROIC);
            // Frame 1 shows only the plaque text because no model is drawn before the stone skin
            // exists. The tick registers it for frame 2.
            assertTrue(frames[1].contains("text 'Pia'") && !frames[1].contains("model "));
            assertTrue(frames[2].contains("model PosedPlayerModel wide"));
            // From the eyes (feet + 1.62) to the grave's centre: 95.0, then 96.0 blocks.
            assertTrue(Session.run("tp Eye 4000.5 64 -94.5", "frame").contains("text 'Pia'"));
            // One block farther, at 96.0 blocks, the frame prints nothing after its echo.
            assertTrue(Session.run("tp Eye 4000.5 64 -95.5", "frame").strip().endsWith("> frame"));
        }
    }
}
