// Stand-in for the host (Minecraft 26.3): draws a block as a unit cube's corners.
package net.minecraft.client.renderer.block;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.rendertype.RenderType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.block.state.BlockState;

public final class BlockRenderDispatcher {
    /**
     * Every block state, air included, gives the eight corners of a unit cube; no baked model or
     * render shape is consulted.
     */
    public void renderSingleBlock(BlockState state, PoseStack poseStack, MultiBufferSource buffers, int light, int overlay) {
        VertexConsumer consumer = buffers.getBuffer(new RenderType("solid", BuiltInRegistries.BLOCK.getKey(state.getBlock())));
        for (int corner = 0; corner < 8; corner++) {
            consumer.addVertex(poseStack.last().pose(), corner & 1, corner >> 1 & 1, corner >> 2 & 1).setLight(light).setOverlay(overlay);
        }
    }
}
