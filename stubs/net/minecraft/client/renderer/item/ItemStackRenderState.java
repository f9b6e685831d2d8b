// Stand-in for the host (Minecraft 26.3): an item resolved for drawing: its model.
package net.minecraft.client.renderer.item;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.resources.Identifier;

public final class ItemStackRenderState {
    Identifier model;

    public void submit(PoseStack poseStack, SubmitNodeCollector collector, int light, int overlay, int outlineColor) {
        if (model != null) {
            collector.submitItem(poseStack, model);
        }
    }
}
