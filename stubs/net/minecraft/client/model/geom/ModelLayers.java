// Stand-in for the host (Minecraft 26.3): the model layers the mod bakes.
package net.minecraft.client.model.geom;

public final class ModelLayers {
    public static final ModelLayerLocation PLAYER = new ModelLayerLocation("player");
    public static final ModelLayerLocation PLAYER_SLIM = new ModelLayerLocation("player_slim");
    public static final ModelLayerLocation SHIELD = new ModelLayerLocation("shield");

    private ModelLayers() {
    }
}
