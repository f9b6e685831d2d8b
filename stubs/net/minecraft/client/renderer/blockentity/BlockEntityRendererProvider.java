// Stand-in for the host (Minecraft 26.3): makes a block entity renderer, with the models it bakes.
package net.minecraft.client.renderer.blockentity;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.PlayerSkinRenderCache;
import net.minecraft.client.renderer.blockentity.state.BlockEntityRenderState;
import net.minecraft.world.level.block.entity.BlockEntity;

public interface BlockEntityRendererProvider<T extends BlockEntity, S extends BlockEntityRenderState> {
    BlockEntityRenderer<T, S> create(Context context);

    record Context(PlayerSkinRenderCache playerSkinRenderCache) {
        /** The player layers: each limb at its pivot, its outer layer a child of it. */
        public ModelPart bakeLayer(ModelLayerLocation layer) {
            if (layer == ModelLayers.SHIELD) {
                return ModelPart.of(0, 0, 0, "plate", ModelPart.of(0, 0, 0), "handle", ModelPart.of(0, 0, 0));
            }
            // Any layer but the shield gets this player tree, where Minecraft rejects a layer it
            // has no model for; the parts hold only pivots and children, no cubes.
            float armY = layer == ModelLayers.PLAYER_SLIM ? 2.5F : 2.0F;
            return ModelPart.of(0, 0, 0,
                    "head", ModelPart.of(0, 0, 0, "hat", ModelPart.of(0, 0, 0)),
                    "body", ModelPart.of(0, 0, 0, "jacket", ModelPart.of(0, 0, 0)),
                    "right_arm", ModelPart.of(-5, armY, 0, "right_sleeve", ModelPart.of(0, 0, 0)),
                    "left_arm", ModelPart.of(5, armY, 0, "left_sleeve", ModelPart.of(0, 0, 0)),
                    "right_leg", ModelPart.of(-1.9F, 12, 0, "right_pants", ModelPart.of(0, 0, 0)),
                    "left_leg", ModelPart.of(1.9F, 12, 0, "left_pants", ModelPart.of(0, 0, 0)));
        }
    }
}
