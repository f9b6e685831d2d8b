// Stand-in for the host (Minecraft 26.3): names a model layer.
package net.minecraft.client.model.geom;

public record ModelLayerLocation(String name) {
}
