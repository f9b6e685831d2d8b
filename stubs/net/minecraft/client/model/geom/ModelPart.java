// Stand-in for the host (Minecraft 26.3): a model part: pivot, rotation, visibility and child parts.
package net.minecraft.client.model.geom;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.LinkedHashMap;
import java.util.Map;

import org.joml.Quaternionf;

public final class ModelPart {
    public float x;
    public float y;
    public float z;
    public float xRot;
    public float yRot;
    public float zRot;
    public boolean visible = true;
    private final float initialX;
    private final float initialY;
    private final float initialZ;
    private final Map<String, ModelPart> children = new LinkedHashMap<>();

    private ModelPart(float x, float y, float z) {
        this.x = this.initialX = x;
        this.y = this.initialY = y;
        this.z = this.initialZ = z;
    }

    /** A part at a pivot, with children given as name and part in turn. */
    public static ModelPart of(float x, float y, float z, Object... namedChildren) {
        ModelPart part = new ModelPart(x, y, z);
        for (int i = 0; i < namedChildren.length; i += 2) {
            part.children.put((String) namedChildren[i], (ModelPart) namedChildren[i + 1]);
        }
        return part;
    }

    public ModelPart getChild(String name) {
        return children.get(name);
    }

    public void resetPose() {
        x = initialX;
        y = initialY;
        z = initialZ;
        xRot = yRot = zRot = 0.0F;
        children.values().forEach(ModelPart::resetPose);
    }

    public void translateAndRotate(PoseStack poseStack) {
        poseStack.translate(x / 16.0F, y / 16.0F, z / 16.0F);
        poseStack.mulPose(new Quaternionf().rotationZYX(zRot, yRot, xRot));
    }

    /** The visible parts right below this one, each with its rotation in whole degrees. */
    public String describe() {
        StringBuilder text = new StringBuilder();
        children.forEach((name, part) -> {
            if (part.visible) {
                text.append(' ').append(name).append('=').append(Math.round(Math.toDegrees(part.xRot))).append('/')
                        .append(Math.round(Math.toDegrees(part.yRot))).append('/').append(Math.round(Math.toDegrees(part.zRot)));
            }
        });
        return text.toString();
    }
}
