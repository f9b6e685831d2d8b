/*
 * Checks, after one join, that the mod's entrypoints registered its parts: the grave block, its
 * block item and block entity type under the id grave, a renderer for that type, a HUD element,
 * one listener on each break, join and respawn event, and the grave_tracker payload with its
 * client receiver.
 */
package com.minobex.deathstatue;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.fabricmc.fabric.api.client.rendering.v1.BlockEntityRendererRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.BlockItem;

import org.junit.jupiter.api.Test;

class StartTest {
    @Test
    void theEntrypointsRegisterTheModsParts() throws Exception {
        Session.play(Registered.class);
    }

    public static final class Registered implements Runnable {
        @Override
        public void run() {
            String printed = Session.run("join Steve");
            // assertSame checks that the registry holds the exact object in the static field, not
            // merely an equal block.
            assertSame(DeathStatue.GRAVE, BuiltInRegistries.BLOCK.getValue(DeathStatue.id("grave")));
            assertInstanceOf(BlockItem.class, BuiltInRegistries.ITEM.getValue(DeathStatue.id("grave")));
            assertSame(DeathStatue.GRAVE_BLOCK_ENTITY, BuiltInRegistries.BLOCK_ENTITY_TYPE.getValue(DeathStatue.id("grave")));
            assertTrue(BlockEntityRendererRegistry.providers().containsKey(DeathStatue.GRAVE_BLOCK_ENTITY));
            assertTrue(HudElementRegistry.elements().iterator().hasNext());
            // Exactly one listener is expected on each event, so registering a listener twice
            // would fail these checks.
            assertEquals(1, PlayerBlockBreakEvents.BEFORE.listeners().size());
            assertEquals(1, PlayerBlockBreakEvents.CANCELED.listeners().size());
            assertEquals(1, ServerPlayConnectionEvents.JOIN.listeners().size());
            assertEquals(1, ServerPlayerEvents.AFTER_RESPAWN.listeners().size());
            // The payload codec and the client's receiver: the join's tracker is decoded and received.
            PayloadTypeRegistry.clientboundPlay().codec(DeathStatue.id("grave_tracker"));
            // The join sends an inactive tracker. The client printing it shows that the payload
            // was both decoded and received.
            assertTrue(printed.contains("client received GraveTrackerPayload[active=false"), printed);
        }
    }
}
