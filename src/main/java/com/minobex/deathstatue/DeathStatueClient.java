/*
 * Hooks client-side drawing into Forge: register() adds listeners to two event buses, one tying
 * the grave block entity to its statue renderer and one adding a grave-tracker layer to the GUI
 * overlays.
 */
package com.minobex.deathstatue;

import com.minobex.deathstatue.client.GraveStatueRenderer;
import com.minobex.deathstatue.client.GraveTrackerHud;

import net.minecraftforge.client.event.AddGuiOverlayLayersEvent;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.gui.overlay.ForgeLayeredDraw;

public final class DeathStatueClient {
    /**
     * Not instantiable; only the static hooks are used.
     */
    private DeathStatueClient() {
    }

    public static void register() {
        EntityRenderersEvent.RegisterRenderers.BUS.addListener(DeathStatueClient::registerRenderers);
        // The layer is registered under the mod-namespaced id grave_tracker, and GraveTrackerHud's
        // extractRenderState supplies its content.
        AddGuiOverlayLayersEvent.BUS.addListener(event -> event.getLayeredDraw().addAbove(
                ForgeLayeredDraw.POST_SLEEP_STACK, DeathStatue.id("grave_tracker"),
                ForgeLayeredDraw.CHAT_OVERLAY, GraveTrackerHud::extractRenderState));
    }

    private static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
        event.registerBlockEntityRenderer(DeathStatue.GRAVE_BLOCK_ENTITY, GraveStatueRenderer::new);
    }
}
