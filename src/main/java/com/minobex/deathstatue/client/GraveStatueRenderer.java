/*
 * Renders a grave block as a stone-textured player statue with a name plaque on its front.
 * extractRenderState copies what a frame needs from the block entity into a State: facing, a pose
 * chosen from owner id and position, a stone version of the owner's skin, and the sword's item
 * state. submit reads only that State. It poses a wide or slim model, adds an extra head, a shield
 * or a sword depending on the pose, and then draws the plaque. The model instances are shared by
 * every grave, so each draw resets and re-poses them first. When no stone texture is found, the
 * statue is skipped and only the plaque is drawn.
 */
package com.minobex.deathstatue.client;

import com.minobex.deathstatue.DeathStatue;
import com.minobex.deathstatue.block.GraveBlock;
import com.minobex.deathstatue.block.entity.GraveBlockEntity;
import com.mojang.authlib.GameProfile;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.object.equipment.ShieldModel;
import net.minecraft.client.model.player.PlayerModel;
import net.minecraft.client.renderer.PlayerSkinRenderCache;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.blockentity.state.BlockEntityRenderState;
import net.minecraft.client.renderer.entity.state.AvatarRenderState;
import net.minecraft.client.renderer.feature.ModelFeatureRenderer;
import net.minecraft.client.renderer.item.ItemStackRenderState;
import net.minecraft.client.renderer.rendertype.RenderType;
import net.minecraft.client.renderer.rendertype.RenderTypes;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.client.resources.model.cuboid.ItemTransform;
import net.minecraft.core.ClientAsset;
import net.minecraft.core.Direction;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.util.Unit;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.player.PlayerModelType;
import net.minecraft.world.entity.player.PlayerSkin;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.component.ResolvableProfile;
import net.minecraft.world.phys.Vec3;

import org.joml.Matrix4f;
import org.joml.Vector3f;

public final class GraveStatueRenderer implements BlockEntityRenderer<GraveBlockEntity, GraveStatueRenderer.State> {
    /**
     * Shrinks the baked player model to 0.9375 of its size.
     */
    private static final float PLAYER_SCALE = 15.0F / 16.0F;
    /**
     * Converts degrees to radians for the pose tables, e.g. -20 * DEG is about -0.349 rad.
     */
    private static final float DEG = (float) Math.PI / 180.0F;
    /**
     * An all-ones ARGB tint leaves the stone textures' colours unchanged.
     */
    private static final int STONE_TINT = 0xFFFFFFFF;
    private static final Identifier STONE_SHIELD_TEXTURE = DeathStatue.id("textures/entity/stone_shield.png");
    // Places the shield as if held in the statue's left hand.
    private static final ItemTransform SHIELD_LEFT_HAND_TRANSFORM = new ItemTransform(
            new Vector3f(0.0F, 90.0F, 0.0F),
            new Vector3f(0.625F, 0.375F, 0.75F),
            new Vector3f(1.0F, 1.0F, 1.0F));
    /**
     * Two player models are kept so that slim-armed skins get the matching geometry; submit picks
     * one by the skin's model type.
     */
    private final PosedPlayerModel wideModel;
    private final PosedPlayerModel slimModel;
    /**
     * A slim-baked model that AlexHeadModel reduces to just its head and hat.
     */
    private final AlexHeadModel alexHeadModel;
    private final ShieldModel shieldModel;
    /**
     * Not final because it is created lazily by getStoneSwordStack and then reused for every grave
     * this renderer draws.
     */
    private ItemStack statueSword;
    private final PlayerSkinRenderCache skins;
    private final Font font;

    public GraveStatueRenderer(BlockEntityRendererProvider.Context context) {
        this.wideModel = new PosedPlayerModel(context.bakeLayer(ModelLayers.PLAYER), false);
        this.slimModel = new PosedPlayerModel(context.bakeLayer(ModelLayers.PLAYER_SLIM), true);
        this.alexHeadModel = new AlexHeadModel(context.bakeLayer(ModelLayers.PLAYER_SLIM));
        this.shieldModel = new ShieldModel(context.bakeLayer(ModelLayers.SHIELD));
        this.skins = context.playerSkinRenderCache();
        this.font = Minecraft.getInstance().font;
    }

    @Override
    public State createRenderState() {
        return new State();
    }

    @Override
    public void extractRenderState(
            GraveBlockEntity grave,
            State state,
            float partialTick,
            Vec3 cameraPosition,
            ModelFeatureRenderer.CrumblingOverlay crumblingOverlay
    ) {
        // The default implementation fills the shared block-entity fields, including lightCoords,
        // which every submit call below passes on.
        BlockEntityRenderer.super.extractRenderState(grave, state, partialTick, cameraPosition, crumblingOverlay);
        state.ownerName = grave.getOwnerName();
        state.facing = grave.getBlockState().getValue(GraveBlock.FACING);
        // Graves without an owner always use HEROIC. Owned graves get a pose that is fixed for
        // that owner and position, so it does not flicker between frames.
        state.pose = grave.getOwnerId() == null
                ? StatuePose.HEROIC
                : StatuePose.forGrave(grave.getOwnerId(), grave.getBlockPos());
        // A fresh avatar on each extract keeps a skin set for an earlier grave from carrying over.
        // The pose is copied in because PosedPlayerModel.setupAnim reads it from the avatar.
        state.avatar = createAvatarState();
        state.avatar.statuePose = state.pose;
        // The sword's item state is resolved every frame, even for poses that never draw it. The
        // block position's hash is used as the seed.
        Minecraft.getInstance().getItemModelResolver().updateForTopItem(
                state.swordItem,
                getStoneSwordStack(),
                ItemDisplayContext.THIRD_PERSON_RIGHT_HAND,
                grave.getLevel(),
                null,
                grave.getBlockPos().hashCode()
        );
        // Cleared before the early returns so that a State last used for an ALEX_OFFERING grave
        // does not keep its extra head.
        state.alexAvatar = null;
        state.alexRenderType = null;
        UUID ownerId = grave.getOwnerId();
        if (ownerId == null) {
            return;
        }
        // The profile is built from the stored id and name, and the skin that the cache returns is
        // handed to StoneSkinCache, keyed by owner id.
        ResolvableProfile profile = ResolvableProfile.createResolved(new GameProfile(ownerId, state.ownerName));
        PlayerSkinRenderCache.RenderInfo skinInfo = this.skins.getOrDefault(profile);
        PlayerSkin skin = skinInfo.playerSkin();
        Identifier stoneSkin = StoneSkinCache.get(ownerId, skin);
        // With no stone texture, both fields are nulled so that submit skips the statue entirely.
        if (stoneSkin == null) {
            state.avatar.skin = null;
            state.renderType = null;
            return;
        }
        // Only the texture is replaced. The cape, elytra, model type and secure flag stay those of
        // the real skin, so a slim owner still gets the slim model.
        state.avatar.skin = new PlayerSkin(
                new ClientAsset.ResourceTexture(stoneSkin),
                skin.cape(),
                skin.elytra(),
                skin.model(),
                skin.secure()
        );
        state.renderType = RenderTypes.entityCutout(stoneSkin, false);
        // The extra head is used only for ALEX_OFFERING, and only when StoneSkinCache.getAlex
        // returns a texture.
        Identifier alexSkin = state.pose == StatuePose.ALEX_OFFERING ? StoneSkinCache.getAlex() : null;
        if (alexSkin != null) {
            state.alexAvatar = createAlexHeadState(alexSkin);
            state.alexRenderType = RenderTypes.entityCutout(alexSkin, false);
        }
        // A drawn statue is watched, so that it bursts when the grave vanishes.
        GraveDestructionManager.observe(grave, stoneSkin, skin.model() == PlayerModelType.SLIM, state.pose, alexSkin);
    }

    @Override
    public void submit(State state, PoseStack poseStack, SubmitNodeCollector collector, CameraRenderState camera) {
        // Direction.toYRot gives SOUTH 0, WEST 90, NORTH 180 and EAST 270, so for example NORTH
        // yields 0 and SOUTH yields 180.
        float facingRotation = 180.0F - state.facing.toYRot();
        if (state.avatar.skin != null && state.renderType != null) {
            PosedPlayerModel model = state.avatar.skin.model() == PlayerModelType.SLIM ? this.slimModel : this.wideModel;
            // Clears rotations left by the previous grave that used this shared model before
            // setupAnim writes this statue's pose.
            model.resetPose();
            model.setupAnim(state.avatar);
            // The statue is turned a half turn beyond the plaque's rotation, e.g. a NORTH-facing
            // grave puts the plaque at 0 degrees and the statue at 180.
            float statueRotation = facingRotation + 180.0F;
            poseStack.pushPose();
            // Moves to the horizontal centre of the block, one block above its base.
            poseStack.translate(0.5F, 1.0F, 0.5F);
            poseStack.mulPose(new Matrix4f().rotateY((float) Math.toRadians(statueRotation)));
            // Negating Y and Z maps model space, whose Y grows downward, into world orientation.
            // The -1.501 shift then lifts the model so its feet, 1.5 units below the model origin,
            // rest on the translated point.
            poseStack.scale(PLAYER_SCALE, -PLAYER_SCALE, -PLAYER_SCALE);
            poseStack.translate(0.0F, -1.501F, 0.0F);
            collector.submitModel(
                    model,
                    state.avatar,
                    poseStack,
                    state.renderType,
                    state.lightCoords,
                    OverlayTexture.NO_OVERLAY,
                    STONE_TINT
            );
            // alexAvatar and alexRenderType are set only when an Alex texture exists, so the pose
            // check alone is not enough.
            if (state.pose == StatuePose.ALEX_OFFERING && state.alexAvatar != null && state.alexRenderType != null) {
                poseStack.pushPose();
                // Placed in the statue's scaled, flipped and rotated space, so the head turns
                // together with the statue.
                poseStack.translate(0.0F, -0.25F, -0.68F);
                collector.submitModel(
                        this.alexHeadModel,
                        state.alexAvatar,
                        poseStack,
                        state.alexRenderType,
                        state.lightCoords,
                        OverlayTexture.NO_OVERLAY,
                        STONE_TINT
                );
                poseStack.popPose();
            } else if (state.pose == StatuePose.SWORD_AND_SHIELD) {
                // Each helper pushes and pops its own transform, so drawing the shield does not
                // shift the sword.
                submitStoneShield(state, model, poseStack, collector);
                submitStoneSword(state, model, poseStack, collector);
            } else if (state.pose == StatuePose.SWORD_POINT) {
                submitStoneSword(state, model, poseStack, collector);
            }
            // Restores block-local space so the plaque is placed independently of the statue
            // transform.
            poseStack.popPose();
        }

        // The plaque is drawn even when the statue was skipped.
        submitPlaqueName(state, facingRotation, poseStack, collector);
    }

    private void submitPlaqueName(State state, float facingRotation, PoseStack poseStack, SubmitNodeCollector collector) {
        // A blank name leaves the plaque empty.
        if (state.ownerName.isBlank()) {
            return;
        }

        Component name = Component.literal(state.ownerName);
        float width = this.font.width(name);
        // Keeps the text no wider than 0.56 block and no larger than 0.01 block per pixel; e.g. a
        // 40-pixel name gives min(0.01, 0.014) = 0.01 and is 0.4 block wide, while a 100-pixel
        // name gives 0.0056 and spans 0.56. The max with 1 avoids dividing by zero.
        float scale = Math.min(0.01F, 0.56F / Math.max(width, 1.0F));

        poseStack.pushPose();
        // 0.46875 is 7.5/16 of a block up from the base. The text is then turned to the grave's
        // facing and pushed 0.488 toward the face, just inside its 0.5 half-width.
        poseStack.translate(0.5F, 0.46875F, 0.5F);
        poseStack.mulPose(new Matrix4f().rotateY((float) Math.toRadians(facingRotation)));
        poseStack.translate(0.0F, 0.0F, -0.488F);
        // A half turn makes the glyphs face outward. The scale's negative Y is needed because text
        // coordinates grow downward.
        poseStack.mulPose(new Matrix4f().rotateY((float) Math.PI));
        poseStack.scale(scale, -scale, scale);
        // An x of -width/2 centres the name horizontally and a y of -4 roughly centres one line
        // vertically. POLYGON_OFFSET draws the text without z-fighting against the plaque surface.
        collector.submitText(
                poseStack,
                -width / 2.0F,
                -4.0F,
                name.getVisualOrderText(),
                false,
                Font.DisplayMode.POLYGON_OFFSET,
                state.lightCoords,
                0xFFE8D5BE,
                0,
                0
        );
        poseStack.popPose();
    }

    /**
     * Builds a standing, unmoving avatar with every outer skin layer shown, so that
     * super.setupAnim applies no motion before poseModel writes the statue's fixed angles.
     */
    private static StatueAvatarRenderState createAvatarState() {
        StatueAvatarRenderState avatar = new StatueAvatarRenderState();
        avatar.isBaby = false;
        avatar.isCrouching = false;
        avatar.isPassenger = false;
        avatar.isFallFlying = false;
        avatar.isVisuallySwimming = false;
        avatar.isUsingItem = false;
        avatar.swimAmount = 0.0F;
        avatar.speedValue = 1.0F;
        avatar.walkAnimationPos = 0.0F;
        avatar.walkAnimationSpeed = 0.0F;
        avatar.xRot = 0.0F;
        avatar.yRot = 0.0F;
        avatar.bodyRot = 0.0F;
        avatar.showHat = true;
        avatar.showJacket = true;
        avatar.showLeftPants = true;
        avatar.showRightPants = true;
        avatar.showLeftSleeve = true;
        avatar.showRightSleeve = true;
        avatar.mainArm = HumanoidArm.RIGHT;
        return avatar;
    }

    /**
     * A head-only state with the slim model type and no cape or elytra, textured with the given
     * Alex stone texture.
     */
    private static AvatarRenderState createAlexHeadState(Identifier texture) {
        AvatarRenderState avatar = new AvatarRenderState();
        avatar.skin = new PlayerSkin(
                new ClientAsset.ResourceTexture(texture),
                null,
                null,
                PlayerModelType.SLIM,
                false
        );
        avatar.showHat = true;
        return avatar;
    }

    /**
     * An iron sword whose ITEM_MODEL component points at the mod's stone sword model, so it
     * renders with that model instead of the iron one.
     */
    private static ItemStack createStoneSwordStack() {
        ItemStack stack = new ItemStack(Items.IRON_SWORD);
        stack.set(DataComponents.ITEM_MODEL, DeathStatue.id("stone_statue_sword"));
        return stack;
    }

    private ItemStack getStoneSwordStack() {
        if (this.statueSword == null) {
            this.statueSword = createStoneSwordStack();
        }
        return this.statueSword;
    }

    /**
     * Moves to the right hand with the model's own arm transform, then rotates and offsets so the
     * item sits in the grip. All of this is inside a push/pop so the statue transform is unchanged
     * afterwards.
     */
    private void submitStoneSword(State state, PosedPlayerModel model, PoseStack poseStack, SubmitNodeCollector collector) {
        poseStack.pushPose();
        model.translateToHand(state.avatar, HumanoidArm.RIGHT, poseStack);
        poseStack.mulPose(new Matrix4f().rotateX((float) Math.toRadians(-90.0)));
        poseStack.mulPose(new Matrix4f().rotateY((float) Math.toRadians(180.0)));
        poseStack.translate(0.0625F, 0.125F, -0.625F);
        state.swordItem.submit(poseStack, collector, state.lightCoords, OverlayTexture.NO_OVERLAY, 0);
        poseStack.popPose();
    }

    private void submitStoneShield(State state, PosedPlayerModel model, PoseStack poseStack, SubmitNodeCollector collector) {
        poseStack.pushPose();
        // Mirrors the sword setup for the left hand, with the x offset negated to -0.0625.
        model.translateToHand(state.avatar, HumanoidArm.LEFT, poseStack);
        poseStack.mulPose(new Matrix4f().rotateX((float) Math.toRadians(-90.0)));
        poseStack.mulPose(new Matrix4f().rotateY((float) Math.toRadians(180.0)));
        poseStack.translate(-0.0625F, 0.125F, -0.625F);
        // The true flag applies the transform in its left-hand form. The Y and Z flip that follows
        // turns the shield model into the same orientation as the rest.
        SHIELD_LEFT_HAND_TRANSFORM.apply(true, poseStack.last());
        poseStack.scale(1.0F, -1.0F, -1.0F);
        // ShieldModel takes no per-instance data, so Unit.INSTANCE stands in as its render state.
        collector.submitModel(
                this.shieldModel,
                Unit.INSTANCE,
                poseStack,
                RenderTypes.entityCutout(STONE_SHIELD_TEXTURE, false),
                state.lightCoords,
                OverlayTexture.NO_OVERLAY,
                STONE_TINT
        );
        poseStack.popPose();
    }

    /**
     * Makes every part visible again, then overwrites the head, body, arm and leg angles with
     * absolute radians for the pose, replacing whatever super.setupAnim computed. HEROIC falls to
     * the last branch.
     */
    private static void poseModel(PlayerModel model, StatuePose pose) {
        model.head.visible = true;
        model.hat.visible = true;
        model.body.visible = true;
        model.jacket.visible = true;
        model.rightArm.visible = true;
        model.leftArm.visible = true;
        model.rightSleeve.visible = true;
        model.leftSleeve.visible = true;
        model.rightLeg.visible = true;
        model.leftLeg.visible = true;
        model.rightPants.visible = true;
        model.leftPants.visible = true;
        // Both arms are raised forward to -125 degrees with mirrored yaw and roll, and the head
        // tips back 20 degrees toward the offered head.
        if (pose == StatuePose.ALEX_OFFERING) {
            model.head.xRot = -20.0F * DEG;
            model.head.yRot = 0.0F;
            model.head.zRot = 0.0F;
            model.body.xRot = -3.0F * DEG;
            model.body.yRot = 0.0F;
            model.body.zRot = 0.0F;
            model.rightArm.xRot = -125.0F * DEG;
            model.rightArm.yRot = -13.0F * DEG;
            model.rightArm.zRot = 7.0F * DEG;
            model.leftArm.xRot = -125.0F * DEG;
            model.leftArm.yRot = 13.0F * DEG;
            model.leftArm.zRot = -7.0F * DEG;
            model.rightLeg.xRot = 2.0F * DEG;
            model.rightLeg.yRot = -2.0F * DEG;
            model.rightLeg.zRot = 1.0F * DEG;
            model.leftLeg.xRot = -2.0F * DEG;
            model.leftLeg.yRot = 2.0F * DEG;
            model.leftLeg.zRot = -1.0F * DEG;
        } else if (pose == StatuePose.SWORD_AND_SHIELD) {
            model.head.xRot = -5.0F * DEG;
            model.head.yRot = -8.0F * DEG;
            model.head.zRot = 1.0F * DEG;
            model.body.xRot = -2.0F * DEG;
            model.body.yRot = -5.0F * DEG;
            model.body.zRot = -1.0F * DEG;
            model.rightArm.xRot = -78.0F * DEG;
            model.rightArm.yRot = -14.0F * DEG;
            model.rightArm.zRot = 8.0F * DEG;
            model.leftArm.xRot = -70.0F * DEG;
            model.leftArm.yRot = 28.0F * DEG;
            model.leftArm.zRot = -10.0F * DEG;
            model.rightLeg.xRot = 5.0F * DEG;
            model.rightLeg.yRot = -4.0F * DEG;
            model.rightLeg.zRot = 1.5F * DEG;
            model.leftLeg.xRot = -5.0F * DEG;
            model.leftLeg.yRot = 5.0F * DEG;
            model.leftLeg.zRot = -1.5F * DEG;
        } else if (pose == StatuePose.SWORD_POINT) {
            model.head.xRot = -3.0F * DEG;
            model.head.yRot = 0.0F;
            model.head.zRot = 0.0F;
            model.body.xRot = -5.0F * DEG;
            model.body.yRot = -2.0F * DEG;
            model.body.zRot = 0.0F;
            model.rightArm.xRot = -92.0F * DEG;
            model.rightArm.yRot = -2.0F * DEG;
            model.rightArm.zRot = 0.0F;
            model.leftArm.xRot = -18.0F * DEG;
            model.leftArm.yRot = 10.0F * DEG;
            model.leftArm.zRot = -8.0F * DEG;
            model.rightLeg.xRot = -5.0F * DEG;
            model.rightLeg.yRot = -4.0F * DEG;
            model.rightLeg.zRot = 1.0F * DEG;
            model.leftLeg.xRot = 6.0F * DEG;
            model.leftLeg.yRot = 5.0F * DEG;
            model.leftLeg.zRot = -1.0F * DEG;
        } else {
            model.head.xRot = -4.0F * DEG;
            model.head.yRot = -10.0F * DEG;
            model.head.zRot = 2.0F * DEG;
            model.body.xRot = -1.0F * DEG;
            model.body.yRot = -4.0F * DEG;
            model.body.zRot = -2.5F * DEG;
            model.rightArm.xRot = -12.0F * DEG;
            model.rightArm.yRot = -8.0F * DEG;
            model.rightArm.zRot = 5.0F * DEG;
            model.leftArm.xRot = -38.0F * DEG;
            model.leftArm.yRot = 16.0F * DEG;
            model.leftArm.zRot = -9.0F * DEG;
            model.rightLeg.xRot = 4.0F * DEG;
            model.rightLeg.yRot = -4.0F * DEG;
            model.rightLeg.zRot = 1.5F * DEG;
            model.leftLeg.xRot = -7.0F * DEG;
            model.leftLeg.yRot = 6.0F * DEG;
            model.leftLeg.zRot = -1.5F * DEG;
        }
    }

    @Override
    public boolean shouldRenderOffScreen() {
        return true;
    }

    @Override
    public int getViewDistance() {
        // Graves are drawn from up to 96 blocks away.
        return 96;
    }

    /**
     * Per-frame data written by extractRenderState and read by submit. The defaults cover a State
     * that has not yet been filled.
     */
    public static final class State extends BlockEntityRenderState {
        private StatueAvatarRenderState avatar = new StatueAvatarRenderState();
        private final ItemStackRenderState swordItem = new ItemStackRenderState();
        private AvatarRenderState alexAvatar;
        private RenderType renderType;
        private RenderType alexRenderType;
        private StatuePose pose = StatuePose.HEROIC;
        private String ownerName = "";
        private Direction facing = Direction.NORTH;
    }

    private static final class PosedPlayerModel extends PlayerModel {
        private PosedPlayerModel(ModelPart root, boolean slim) {
            super(root, slim);
        }

        /**
         * Runs the standard avatar animation, then applies the statue pose only when the state is
         * a StatueAvatarRenderState; any other state keeps the standard result.
         */
        @Override
        public void setupAnim(AvatarRenderState state) {
            super.setupAnim(state);
            if (state instanceof StatueAvatarRenderState statue) {
                GraveStatueRenderer.poseModel(this, statue.statuePose);
            }
        }
    }

    private static final class AlexHeadModel extends PlayerModel {
        private AlexHeadModel(ModelPart root) {
            super(root, true);
        }

        /**
         * Hides everything but the head and hat, turns the head a half turn about Y, and tilts it
         * 20 degrees forward.
         */
        @Override
        public void setupAnim(AvatarRenderState state) {
            super.setupAnim(state);
            this.body.visible = false;
            this.rightArm.visible = false;
            this.leftArm.visible = false;
            this.rightLeg.visible = false;
            this.leftLeg.visible = false;
            this.jacket.visible = false;
            this.rightSleeve.visible = false;
            this.leftSleeve.visible = false;
            this.rightPants.visible = false;
            this.leftPants.visible = false;
            this.head.visible = true;
            this.hat.visible = true;
            this.head.xRot = 20.0F * DEG;
            this.head.yRot = (float) Math.PI;
            this.head.zRot = 0.0F;
        }
    }

    /**
     * Carries the chosen pose into PosedPlayerModel.setupAnim, which receives only the avatar
     * state.
     */
    private static final class StatueAvatarRenderState extends AvatarRenderState {
        private StatuePose statuePose = StatuePose.HEROIC;
    }
}
