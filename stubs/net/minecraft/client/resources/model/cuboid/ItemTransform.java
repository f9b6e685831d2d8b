// Stand-in for the host (Minecraft 26.3): an item's display transform.
package net.minecraft.client.resources.model.cuboid;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.util.Mth;

import org.joml.Quaternionf;
import org.joml.Vector3f;

public record ItemTransform(Vector3f rotation, Vector3f translation, Vector3f scale) {
    /** The left hand mirrors X and the Y and Z turns. */
    public void apply(boolean leftHand, PoseStack.Pose pose) {
        float mirror = leftHand ? -1.0F : 1.0F;
        pose.pose().translate(mirror * translation.x, translation.y, translation.z)
                .rotate(new Quaternionf().rotationXYZ(rotation.x * Mth.DEG_TO_RAD, mirror * rotation.y * Mth.DEG_TO_RAD, mirror * rotation.z * Mth.DEG_TO_RAD))
                .scale(scale);
    }
}
