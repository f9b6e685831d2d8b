// Stand-in for the host (Minecraft 26.3): vertex buffers by render type; a batch prints its vertex count and world bounds.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.rendertype.RenderType;
import net.minecraft.world.phys.Vec3;

import org.joml.Vector3f;

public interface MultiBufferSource {
    VertexConsumer getBuffer(RenderType renderType);

    final class BufferSource implements MultiBufferSource {
        private final Map<RenderType, Batch> batches = new LinkedHashMap<>();

        @Override
        public VertexConsumer getBuffer(RenderType renderType) {
            return batches.computeIfAbsent(renderType, type -> new Batch());
        }

        /** Camera-relative vertices are printed in world coordinates. */
        public void endBatch() {
            Vec3 camera = Minecraft.getInstance().gameRenderer.mainCamera().position();
            batches.forEach((type, batch) -> System.out.printf("drew %d vertices of %s %s from %.2f %.2f %.2f to %.2f %.2f %.2f%n",
                    batch.count, type.name(), type.texture(), batch.min.x + camera.x, batch.min.y + camera.y, batch.min.z + camera.z,
                    batch.max.x + camera.x, batch.max.y + camera.y, batch.max.z + camera.z));
            batches.clear();
        }
    }

    /**
     * Vertices are only counted and bounded; endBatch prints these figures and discards the batch
     * instead of drawing it.
     */
    final class Batch implements VertexConsumer {
        private final Vector3f min = new Vector3f(Float.POSITIVE_INFINITY);
        private final Vector3f max = new Vector3f(Float.NEGATIVE_INFINITY);
        private int count;

        @Override
        public VertexConsumer addVertex(float x, float y, float z) {
            count++;
            min.min(new Vector3f(x, y, z));
            max.max(new Vector3f(x, y, z));
            return this;
        }
    }
}
