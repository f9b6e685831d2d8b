/*
 * Checks what a death does. The dead player's stacks go into a grave that faces the way the player
 * looked, the player is told the spot, and a tick later the tracker points there. With
 * keepInventory no grave is made. A blocked spot moves the grave up or to the side. With no free
 * spot within radius 3, a warning is logged and the items drop as usual.
 */
package com.minobex.deathstatue;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.minobex.deathstatue.network.GraveTrackerState;

import net.minecraft.core.BlockPos;

import org.junit.jupiter.api.Test;

class GraveOnDeathTest {
    @Test
    void deathPutsTheItemsInAGraveFacingThePlayer() throws Exception {
        Session.play(Death.class);
    }

    @Test
    void keepInventoryAndBlockedSpots() throws Exception {
        Session.play(Branches.class);
    }

    public static final class Death implements Runnable {
        @Override
        public void run() {
            String printed = Session.run("join Steve", "give Steve minecraft:diamond 5", "give Steve minecraft:iron_sword",
                    "tp Steve 3 64 4", "look Steve 100 0", "die Steve");
            // Yaw 100 lies between 45 and 135, which Minecraft's horizontal direction maps to
            // west.
            assertTrue(printed.contains("block overworld 3 64 4: minecraft:air -> death_statue:grave[facing=west]"), printed);
            assertTrue(printed.contains("chat Steve: Your items are kept in a grave at 3, 64, 4. (GOLD)"), printed);
            assertFalse(printed.contains("drop "), printed);
            // Only the command's echo is printed, so the inventory is empty.
            assertEquals("> inv Steve\n", Session.run("inv Steve"));
            assertTrue(Session.run("block 3 64 4").contains("OwnerName=Steve, GameTime=0, Items=[{id=minecraft:diamond, count=5}, "
                    + "{id=minecraft:iron_sword, count=1}]"));
            // The tracker reaches the client's state only on a tick.
            Session.run("tick");
            assertTrue(GraveTrackerState.isActive());
            assertEquals(new BlockPos(3, 64, 4), GraveTrackerState.position());
            assertEquals("minecraft:overworld", GraveTrackerState.dimension().toString());
        }
    }

    public static final class Branches implements Runnable {
        @Override
        public void run() {
            Session.run("join Host", "gamerule keepInventory true", "join Keeper", "give Keeper minecraft:bread 3", "tp Keeper 20 64 0");
            // keepInventory is switched off again in the same batch so that the later deaths in
            // this body make graves.
            String kept = Session.run("die Keeper", "inv Keeper", "gamerule keepInventory false");
            assertFalse(kept.contains("grave"), kept);
            assertFalse(kept.contains("drop "), kept);
            // With keepInventory on, the bread stays in slot 0.
            assertTrue(kept.contains("slot 0: 3 minecraft:bread"), kept);

            // Stone at the death spot and one above: the grave goes two blocks up.
            Session.run("join Miner", "give Miner minecraft:torch", "tp Miner 30 62 0");
            // Stone fills y 62 and 63, so the first air going upward is at y 64.
            assertTrue(Session.run("die Miner").contains("block overworld 30 64 0: minecraft:air -> death_statue:grave"));

            // Stone from the spot to four above: the first air in the squares around, on the same level.
            Session.run("join Digger", "give Digger minecraft:torch", "tp Digger 40 55 0", "setblock 41 55 1 minecraft:air");
            // Stone fills y 55 to 59 above 40 55 0. The only air at y 55 is at 41 55 1, one
            // diagonal step away.
            assertTrue(Session.run("die Digger").contains("block overworld 41 55 1: minecraft:air -> death_statue:grave"));

            // No free spot within radius 3 (the air is at radius 4): a warning and the normal drop.
            Session.run("join Buried", "give Buried minecraft:diamond", "tp Buried 50 55 0", "setblock 54 55 4 minecraft:air");
            String buried = Session.run("die Buried");
            // The only air is at 54 55 4, and 54 - 50 = 4, beyond radius 3.
            assertTrue(buried.contains("WARN DeathStatue - Could not place a grave for Buried at 50 55 0"), buried);
            // The normal drop falls at the exact death position 50.0 55.0 0.0, not at a block
            // centre.
            assertTrue(buried.contains("drop overworld 50.0 55.0 0.0: 1 minecraft:diamond"), buried);
        }
    }
}
