// Stand-in for the host (Minecraft 26.3): the player model and its standing animation.
package net.minecraft.client.model.player;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.Model;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.entity.state.AvatarRenderState;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.HumanoidArm;

public class PlayerModel extends Model<AvatarRenderState> {
    public final ModelPart head;
    public final ModelPart hat;
    public final ModelPart body;
    public final ModelPart jacket;
    public final ModelPart rightArm;
    public final ModelPart leftArm;
    public final ModelPart rightSleeve;
    public final ModelPart leftSleeve;
    public final ModelPart rightLeg;
    public final ModelPart leftLeg;
    public final ModelPart rightPants;
    public final ModelPart leftPants;
    private final boolean slim;

    public PlayerModel(ModelPart root, boolean slim) {
        super(root);
        this.slim = slim;
        this.head = root.getChild("head");
        this.hat = head.getChild("hat");
        this.body = root.getChild("body");
        this.jacket = body.getChild("jacket");
        this.rightArm = root.getChild("right_arm");
        this.rightSleeve = rightArm.getChild("right_sleeve");
        this.leftArm = root.getChild("left_arm");
        this.leftSleeve = leftArm.getChild("left_sleeve");
        this.rightLeg = root.getChild("right_leg");
        this.rightPants = rightLeg.getChild("right_pants");
        this.leftLeg = root.getChild("left_leg");
        this.leftPants = leftLeg.getChild("left_pants");
    }

    /**
     * Only the head turn, the walk swing and the outer-layer visibility are posed here, and the
     * crouching, riding, swimming, flying and item-use flags of the state are ignored, unlike
     * Minecraft's humanoid animation.
     */
    @Override
    public void setupAnim(AvatarRenderState state) {
        super.setupAnim(state);
        head.yRot = state.yRot * Mth.DEG_TO_RAD;
        head.xRot = state.xRot * Mth.DEG_TO_RAD;
        float swing = Mth.cos(state.walkAnimationPos * 0.6662F) * state.walkAnimationSpeed;
        rightArm.xRot = -swing;
        leftArm.xRot = swing;
        rightLeg.xRot = swing * 1.4F;
        leftLeg.xRot = -swing * 1.4F;
        hat.visible = state.showHat;
        jacket.visible = state.showJacket;
        rightSleeve.visible = state.showRightSleeve;
        leftSleeve.visible = state.showLeftSleeve;
        rightPants.visible = state.showRightPants;
        leftPants.visible = state.showLeftPants;
    }

    @Override
    public String toString() {
        return super.toString() + (slim ? " slim" : " wide");
    }

    public void translateToHand(AvatarRenderState state, HumanoidArm arm, PoseStack poseStack) {
        (arm == HumanoidArm.RIGHT ? rightArm : leftArm).translateAndRotate(poseStack);
        // Here the slim half-pixel shift comes after the arm's rotation, in the rotated frame;
        // Minecraft shifts the arm's pivot before rotating, so the two differ once the arm swings.
        if (slim) {
            poseStack.translate((arm == HumanoidArm.RIGHT ? 0.5F : -0.5F) / 16.0F, 0.0F, 0.0F);
        }
    }
}
