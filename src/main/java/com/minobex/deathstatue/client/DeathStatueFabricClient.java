/*
 * Client-side setup: draws graves with the statue renderer, adds a HUD element for the grave
 * tracker, and applies incoming tracker payloads to GraveTrackerState. GraveDestructionManager is
 * hooked at the end of every client tick and after entities render, and is prewarmed once here.
 */
package com.minobex.deathstatue.client;

import com.minobex.deathstatue.DeathStatue;
import com.minobex.deathstatue.network.GraveTrackerPayload;
import com.minobex.deathstatue.network.GraveTrackerState;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.rendering.v1.BlockEntityRendererRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.world.WorldRenderEvents;

public final class DeathStatueFabricClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        // Reads GRAVE_BLOCK_ENTITY, which DeathStatue.onInitialize assigns, so that has to have
        // run first.
        BlockEntityRendererRegistry.register(DeathStatue.GRAVE_BLOCK_ENTITY, GraveStatueRenderer::new);

        HudElementRegistry.addLast(DeathStatue.id("grave_tracker"), GraveTrackerHud::extractRenderState);

        ClientPlayNetworking.registerGlobalReceiver(
                GraveTrackerPayload.TYPE,
                (payload, context) -> context.client().execute(() -> GraveTrackerState.update(payload)));

        ClientTickEvents.END_CLIENT_TICK.register(GraveDestructionManager::onClientTick);
        WorldRenderEvents.AFTER_ENTITIES.register(GraveDestructionManager::onRenderLevel);
        GraveDestructionManager.prewarm();
    }
}
