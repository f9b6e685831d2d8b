// Stand-in for the host: Fabric API's world render context.
package net.fabricmc.fabric.api.client.rendering.v1.world;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Camera;
import net.minecraft.client.DeltaTracker;
import net.minecraft.client.renderer.MultiBufferSource;

public record WorldRenderContext(PoseStack matrices, Camera camera, DeltaTracker tickCounter, MultiBufferSource.BufferSource consumers) {
}
