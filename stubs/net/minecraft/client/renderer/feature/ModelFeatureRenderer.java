// Stand-in for the host (Minecraft 26.3): the model feature renderer's types.
package net.minecraft.client.renderer.feature;

public final class ModelFeatureRenderer {
    private ModelFeatureRenderer() {
    }

    public record CrumblingOverlay() {
    }
}
