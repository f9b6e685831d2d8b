// Stand-in for the host (Minecraft 26.3): what a player model is drawn from.
package net.minecraft.client.renderer.entity.state;

import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.player.PlayerSkin;

public class AvatarRenderState {
    public boolean isBaby;
    public boolean isCrouching;
    public boolean isPassenger;
    public boolean isFallFlying;
    public boolean isVisuallySwimming;
    public boolean isUsingItem;
    public float swimAmount;
    public float speedValue;
    public float walkAnimationPos;
    public float walkAnimationSpeed;
    public float xRot;
    public float yRot;
    public float bodyRot;
    public boolean showHat;
    public boolean showJacket;
    public boolean showLeftPants;
    public boolean showRightPants;
    public boolean showLeftSleeve;
    public boolean showRightSleeve;
    public HumanoidArm mainArm = HumanoidArm.RIGHT;
    public PlayerSkin skin;
}
