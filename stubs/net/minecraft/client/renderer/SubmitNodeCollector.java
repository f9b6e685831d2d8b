// Stand-in for the host (Minecraft 26.3): takes what a renderer submits, poses models as drawing does, and prints it.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.model.Model;
import net.minecraft.client.renderer.rendertype.RenderType;
import net.minecraft.resources.Identifier;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.world.phys.Vec3;

import org.joml.Vector3f;

public final class SubmitNodeCollector {
    /**
     * Each submission is posed and printed at once rather than queued for a later draw; light,
     * overlay and tint are ignored.
     */
    public <S> void submitModel(Model<? super S> model, S state, PoseStack poseStack, RenderType renderType, int light, int overlay, int tint) {
        model.setupAnim(state);
        System.out.println("model " + model + " " + renderType.texture() + " at " + at(poseStack) + model.root().describe());
    }

    public void submitItem(PoseStack poseStack, Identifier model) {
        System.out.println("item " + model + " at " + at(poseStack));
    }

    public void submitText(PoseStack poseStack, float x, float y, FormattedCharSequence text, boolean dropShadow, Font.DisplayMode mode,
            int light, int color, int backgroundColor, int outlineColor) {
        System.out.printf("text '%s' at %s #%08X%n", text.getString(), at(poseStack), color);
    }

    /** The pose's origin in world coordinates. */
    private static Vec3 at(PoseStack poseStack) {
        Vector3f origin = poseStack.last().pose().transformPosition(new Vector3f());
        Vec3 camera = Minecraft.getInstance().gameRenderer.mainCamera().position();
        return new Vec3(origin.x + camera.x, origin.y + camera.y, origin.z + camera.z);
    }
}
