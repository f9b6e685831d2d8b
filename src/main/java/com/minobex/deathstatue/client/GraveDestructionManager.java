/*
 * Turns a grave statue that has vanished on the client into a short shower of stone pieces
 * simulated with PhysX. observe stores a snapshot per grave position: facing, pose, textures and
 * the game time it was last seen. onClientTick drops snapshots older than 200 ticks and turns any
 * loaded position that no longer holds a grave into a FractureBurst. Each burst builds its own
 * PhysX scene with static terrain boxes and dynamic skin-textured boxes, steps it every tick and
 * keeps a previous and current pose per piece so onRenderLevel can interpolate between ticks. All
 * bursts share one lazily created PhysXRuntime, and a burst's native scene is released when it
 * expires, when the level changes or when no level is loaded.
 */
package com.minobex.deathstatue.client;

import com.minobex.deathstatue.DeathStatue;
import com.minobex.deathstatue.block.GraveBlock;
import com.minobex.deathstatue.block.entity.GraveBlockEntity;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import de.fabmax.physxjni.Loader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;

import net.fabricmc.fabric.api.client.rendering.v1.world.WorldRenderContext;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.LevelRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.rendertype.RenderTypes;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.BlockParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.resources.Identifier;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.joml.Quaternionf;
import org.joml.Vector3f;

import physx.PxTopLevelFunctions;
import physx.common.PxDefaultAllocator;
import physx.common.PxDefaultCpuDispatcher;
import physx.common.PxDefaultErrorCallback;
import physx.common.PxFoundation;
import physx.common.PxIDENTITYEnum;
import physx.common.PxQuat;
import physx.common.PxTolerancesScale;
import physx.common.PxTransform;
import physx.common.PxVec3;
import physx.extensions.PxRigidBodyExt;
import physx.geometry.PxBoxGeometry;
import physx.physics.PxMaterial;
import physx.physics.PxPhysics;
import physx.physics.PxRigidBodyFlagEnum;
import physx.physics.PxRigidDynamic;
import physx.physics.PxRigidStatic;
import physx.physics.PxScene;
import physx.physics.PxSceneDesc;
import physx.physics.PxSceneFlagEnum;
import physx.physics.PxShape;

/**
 * Watches visible graves and, when one disappears, plays a stone burst
 * simulated with NVIDIA PhysX.
 */
public final class GraveDestructionManager {
    /**
     * A snapshot that observe has not refreshed within this many game ticks is removed before its
     * block is checked, so a grave last seen more than 200 ticks ago never bursts.
     */
    private static final int MAX_SNAPSHOT_AGE = 200;
    /**
     * Lifetime of a burst in client ticks; tick returns false once age exceeds it, and the manager
     * then closes the burst. At the normal 20 ticks per second this is three seconds.
     */
    private static final int EFFECT_LIFETIME = 60;
    /**
     * During the last 14 ticks of the lifetime, render shrinks every piece linearly toward zero
     * size.
     */
    private static final int FADE_TICKS = 14;
    /**
     * Keyed by immutable grave position, so each position holds at most one snapshot and a newer
     * observe call replaces the older one.
     */
    private static final Map<BlockPos, Snapshot> OBSERVED = new HashMap<>();
    /**
     * Active bursts in creation order; tick, render and clearAll all iterate this list.
     */
    private static final List<FractureBurst> BURSTS = new ArrayList<>();
    /**
     * Level that the two collections belong to. A different level clears both, so positions and
     * native scenes never carry over from another world.
     */
    private static ClientLevel activeLevel;

    private GraveDestructionManager() {
    }

    /**
     * Touches the PhysX singleton early, so native loading happens here rather than when the first
     * grave breaks.
     */
    public static void prewarm() {
        PhysXRuntime.prewarm();
    }

    /**
     * Block entities whose level is not a ClientLevel are ignored. Each call restamps lastSeen
     * with the current game time, which keeps the snapshot alive. The immutable copy keeps a
     * mutable position from changing the map key later.
     */
    public static void observe(GraveBlockEntity grave, Identifier stoneTexture, boolean slim, StatuePose pose, Identifier alexTexture) {
        if (!(grave.getLevel() instanceof ClientLevel level)) return;
        Direction facing = grave.getBlockState().getValue(GraveBlock.FACING);
        OBSERVED.put(grave.getBlockPos().immutable(), new Snapshot(facing, level.getGameTime(), stoneTexture, slim, pose, alexTexture));
    }

    /**
     * Works in two passes: vanished graves become bursts, then every burst advances and finished
     * ones are closed and dropped. With no level loaded, all state is cleared.
     */
    public static void onClientTick(Minecraft minecraft) {
        ClientLevel level = minecraft.level;
        if (level == null) {
            clearAll();
            return;
        }
        // A level switch releases every burst and snapshot before anything new is recorded for the
        // new level.
        if (activeLevel != level) {
            clearAll();
            activeLevel = level;
        }
        // While paused, neither pass runs, so bursts freeze instead of ageing.
        if (minecraft.isPaused()) return;

        long now = level.getGameTime();
        Iterator<Map.Entry<BlockPos, Snapshot>> observed = OBSERVED.entrySet().iterator();
        while (observed.hasNext()) {
            Map.Entry<BlockPos, Snapshot> entry = observed.next();
            BlockPos pos = entry.getKey();
            Snapshot snapshot = entry.getValue();
            // The age check runs before the block check, so a stale snapshot is discarded and
            // never bursts.
            if (now - snapshot.lastSeen > MAX_SNAPSHOT_AGE) {
                observed.remove();
                continue;
            }
            // An unloaded position cannot show whether the grave is gone, so its snapshot is kept.
            // A position that still holds a grave is also kept. Only a loaded position holding
            // some other block bursts.
            if (!level.hasChunkAt(pos) || level.getBlockState(pos).is(DeathStatue.GRAVE)) continue;
            // Example: lastSeen 1000, now 1150, chunk loaded, block now air, so a burst starts and
            // the snapshot is removed. This makes the grave fire only once.
            BURSTS.add(new FractureBurst(level, pos, snapshot));
            observed.remove();
        }

        Iterator<FractureBurst> bursts = BURSTS.iterator();
        while (bursts.hasNext()) {
            FractureBurst burst = bursts.next();
            // A finished burst is closed before removal so its native scene and actors are
            // released.
            if (!burst.tick()) {
                burst.close();
                bursts.remove();
            }
        }
    }

    /**
     * Returns early before allocating anything when no burst is active. Every burst draws into the
     * shared buffer source, and endBatch flushes all of them at once after the loop.
     */
    public static void onRenderLevel(WorldRenderContext context) {
        if (BURSTS.isEmpty()) return;
        Minecraft minecraft = Minecraft.getInstance();
        if (minecraft.level == null) return;
        PoseStack poseStack = new PoseStack();
        // A fresh stack starting from the context's matrix lets bursts push and pop freely, with
        // camera-relative translations added on top.
        poseStack.last().pose().set(context.matrices().last().pose());
        // Camera position is subtracted from world positions in render so vertices stay
        // camera-relative.
        Vec3 camera = context.camera().position();
        // Fraction of the current tick, used to blend each piece from its previous to its current
        // physics pose.
        float partialTick = context.tickCounter().getGameTimeDeltaPartialTick(false);
        MultiBufferSource.BufferSource buffers = context.consumers();
        for (FractureBurst burst : BURSTS) burst.render(poseStack, buffers, camera, partialTick);
        buffers.endBatch();
    }

    /**
     * Each burst is closed before the list is cleared so its native objects are released.
     * Resetting activeLevel makes the next tick adopt whatever level is then loaded.
     */
    private static void clearAll() {
        for (FractureBurst burst : BURSTS) burst.close();
        BURSTS.clear();
        OBSERVED.clear();
        activeLevel = null;
    }

    /**
     * Everything needed to rebuild the statue after its block entity is gone. lastSeen is the game
     * time of the latest observe call and drives expiry.
     */
    private record Snapshot(Direction facing, long lastSeen, Identifier stoneTexture, boolean slim, StatuePose pose, Identifier alexTexture) {
    }

    /**
     * Block state drawn for pieces that carry no skin mapping.
     */
    private enum FragmentMaterial {
        STATUE(Blocks.SMOOTH_STONE.defaultBlockState());

        private final BlockState state;

        FragmentMaterial(BlockState state) {
            this.state = state;
        }
    }

    /** One cuboid in the player-skin model, measured in Minecraft skin pixels. */
    private record SkinPiece(float minX, float minY, float minZ, float maxX, float maxY, float maxZ,
                             float sourceMinX, float sourceMinY, float sourceMinZ, float sourceMaxX, float sourceMaxY, float sourceMaxZ,
                             int textureU, int textureV, int overlayU, int overlayV, boolean alex) {
    }

    /** A player model part and its pose rotation. */
    private record SkinPart(float pivotX, float pivotY, float pivotZ,
                            float minX, float minY, float minZ,
                            float maxX, float maxY, float maxZ,
                            int textureU, int textureV, int overlayU, int overlayV,
                            float rotX, float rotY, float rotZ) {
    }

    /**
     * A piece before simulation. x, y, z is its centre in blocks relative to the burst origin, sx,
     * sy, sz are full edge lengths, and qx..qw is its starting rotation. skin is null for plain
     * material pieces.
     */
    private record Seed(float x, float y, float z, float sx, float sy, float sz, FragmentMaterial material, SkinPiece skin,
                        float qx, float qy, float qz, float qw) {
        /**
         * Plain material piece: no skin and identity rotation. buildFragments then rotates it by
         * the statue's facing and jitters it.
         */
        private Seed(float x, float y, float z, float sx, float sy, float sz, FragmentMaterial material) {
            this(x, y, z, sx, sy, sz, material, null, 0.0F, 0.0F, 0.0F, 1.0F);
        }
    }

    /**
     * Emits the six player-model parts, plus an extra head for ALEX_OFFERING. Each part is posed
     * by Euler angles given in degrees and converted to radians. Part geometry is in skin pixels
     * with Y pointing down, as in the player model; addSkinPart converts it to blocks.
     */
    private static void addPlayerFragments(List<Seed> output, Random random, Direction facing, boolean slim, StatuePose pose) {
        // Facing is resolved after the normal anatomical bones have been posed.
        float headX = (pose == StatuePose.ALEX_OFFERING ? -20 : pose == StatuePose.SWORD_AND_SHIELD ? -5 : pose == StatuePose.SWORD_POINT ? -3 : -4) * Mth.DEG_TO_RAD;
        float headY = (pose == StatuePose.ALEX_OFFERING ? 0 : pose == StatuePose.SWORD_AND_SHIELD ? -8 : pose == StatuePose.SWORD_POINT ? 0 : -10) * Mth.DEG_TO_RAD;
        float headZ = (pose == StatuePose.ALEX_OFFERING ? 0 : pose == StatuePose.SWORD_AND_SHIELD ? 1 : pose == StatuePose.SWORD_POINT ? 0 : 2) * Mth.DEG_TO_RAD;
        float bodyX = (pose == StatuePose.ALEX_OFFERING ? -3 : pose == StatuePose.SWORD_AND_SHIELD ? -2 : pose == StatuePose.SWORD_POINT ? -5 : -1) * Mth.DEG_TO_RAD;
        float bodyY = (pose == StatuePose.ALEX_OFFERING ? 0 : pose == StatuePose.SWORD_AND_SHIELD ? -5 : pose == StatuePose.SWORD_POINT ? -2 : -4) * Mth.DEG_TO_RAD;
        float bodyZ = (pose == StatuePose.ALEX_OFFERING ? 0.0F : pose == StatuePose.SWORD_AND_SHIELD ? -1.0F : pose == StatuePose.SWORD_POINT ? 0.0F : -2.5F) * Mth.DEG_TO_RAD;

        // Head: an 8x8x8 box above its pivot (Y -8 to 0). Texture at 0,0, overlay at 32,0.
        addSkinPart(output, random, facing,
                new SkinPart(0, 0, 0, -4, -8, -4, 4, 0, 4, 0, 0, 32, 0, headX, headY, headZ), 1, false);
        // Body: 8x12x4 hanging from the neck pivot. Texture at 16,16.
        addSkinPart(output, random, facing,
                new SkinPart(0, 0, 0, -4, 0, -2, 4, 12, 2, 16, 16, 16, 32, bodyX, bodyY, bodyZ), 1, false);
        // Slim arms are one pixel narrower and pivot half a pixel lower.
        float armWidth = slim ? 3 : 4;
        float armPivotY = slim ? 2.5F : 2.0F;
        float rightArmX = (pose == StatuePose.ALEX_OFFERING ? -125 : pose == StatuePose.SWORD_AND_SHIELD ? -78 : pose == StatuePose.SWORD_POINT ? -92 : -12) * Mth.DEG_TO_RAD;
        float rightArmY = (pose == StatuePose.ALEX_OFFERING ? -13 : pose == StatuePose.SWORD_AND_SHIELD ? -14 : pose == StatuePose.SWORD_POINT ? -2 : -8) * Mth.DEG_TO_RAD;
        float rightArmZ = (pose == StatuePose.ALEX_OFFERING ? 7 : pose == StatuePose.SWORD_AND_SHIELD ? 8 : pose == StatuePose.SWORD_POINT ? 0 : 5) * Mth.DEG_TO_RAD;
        float leftArmX = (pose == StatuePose.ALEX_OFFERING ? -125 : pose == StatuePose.SWORD_AND_SHIELD ? -70 : pose == StatuePose.SWORD_POINT ? -18 : -38) * Mth.DEG_TO_RAD;
        float leftArmY = (pose == StatuePose.ALEX_OFFERING ? 13 : pose == StatuePose.SWORD_AND_SHIELD ? 28 : pose == StatuePose.SWORD_POINT ? 10 : 16) * Mth.DEG_TO_RAD;
        float leftArmZ = (pose == StatuePose.ALEX_OFFERING ? -7 : pose == StatuePose.SWORD_AND_SHIELD ? -10 : pose == StatuePose.SWORD_POINT ? -8 : -9) * Mth.DEG_TO_RAD;
        // Right arm pivots at X -5. Slim narrows it by raising minX from -3 to -2 while maxX stays
        // 1. Texture at 40,16.
        addSkinPart(output, random, facing,
                new SkinPart(-5, armPivotY, 0, slim ? -2 : -3, -2, -2, 1, 10, 2, 40, 16, 40, 32, rightArmX, rightArmY, rightArmZ), 1, false);
        // Left arm pivots at X 5 and spans -1 to -1+armWidth: 4 pixels wide normally, 3 when slim.
        // Texture at 32,48.
        addSkinPart(output, random, facing,
                new SkinPart(5, armPivotY, 0, -1, -2, -2, -1 + armWidth, 10, 2, 32, 48, 48, 48, leftArmX, leftArmY, leftArmZ), 1, false);
        float rightLegX = (pose == StatuePose.ALEX_OFFERING ? 2 : pose == StatuePose.SWORD_AND_SHIELD ? 5 : pose == StatuePose.SWORD_POINT ? -5 : 4) * Mth.DEG_TO_RAD;
        float rightLegY = (pose == StatuePose.ALEX_OFFERING ? -2 : -4) * Mth.DEG_TO_RAD;
        float rightLegZ = (pose == StatuePose.ALEX_OFFERING || pose == StatuePose.SWORD_POINT ? 1.0F : 1.5F) * Mth.DEG_TO_RAD;
        float leftLegX = (pose == StatuePose.ALEX_OFFERING ? -2 : pose == StatuePose.SWORD_AND_SHIELD ? -5 : pose == StatuePose.SWORD_POINT ? 6 : -7) * Mth.DEG_TO_RAD;
        float leftLegY = (pose == StatuePose.ALEX_OFFERING ? 2 : pose == StatuePose.SWORD_AND_SHIELD || pose == StatuePose.SWORD_POINT ? 5 : 6) * Mth.DEG_TO_RAD;
        float leftLegZ = (pose == StatuePose.ALEX_OFFERING || pose == StatuePose.SWORD_POINT ? -1.0F : -1.5F) * Mth.DEG_TO_RAD;
        // Legs pivot 1.9 pixels either side of the centre at Y 12 and extend 12 pixels down from
        // there.
        addSkinPart(output, random, facing,
                new SkinPart(-1.9F, 12, 0, -2, 0, -2, 2, 12, 2, 0, 16, 0, 32, rightLegX, rightLegY, rightLegZ), 1, false);
        addSkinPart(output, random, facing,
                new SkinPart(1.9F, 12, 0, -2, 0, -2, 2, 12, 2, 16, 48, 0, 48, leftLegX, leftLegY, leftLegZ), 1, false);
        // The extra head is offset 10.88 pixels along Z and 4 up from the body origin, turned 180
        // degrees about Y and tipped 20 degrees. It is flagged alex so it samples alexTexture when
        // one is set.
        if (pose == StatuePose.ALEX_OFFERING) {
            addSkinPart(output, random, facing,
                    new SkinPart(0, -4, -10.88F, -4, -8, -4, 4, 0, 4, 0, 0, 32, 0, 20 * Mth.DEG_TO_RAD, 180 * Mth.DEG_TO_RAD, 0), 1, true);
        }
    }

    /** Splits one skin box into skin-mapped fragments. */
    private static void addSkinPart(List<Seed> output, Random random, Direction facing, SkinPart part, int pieces, boolean alex) {
        // The list starts with the whole part. Each loop removes the first piece and appends its
        // two halves, so cuts proceed breadth-first. Source bounds always stay those of the whole
        // part, so renderSkinLayer can map each piece to its slice of the texture.
        List<SkinPiece> working = new ArrayList<>();
        working.add(new SkinPiece(part.minX, part.minY, part.minZ, part.maxX, part.maxY, part.maxZ,
                part.minX, part.minY, part.minZ, part.maxX, part.maxY, part.maxZ,
                part.textureU, part.textureV, part.overlayU, part.overlayV, alex));
        while (working.size() < pieces) {
            SkinPiece piece = working.remove(0);
            float dx = piece.maxX - piece.minX;
            float dy = piece.maxY - piece.minY;
            float dz = piece.maxZ - piece.minZ;
            // Cuts across the longest edge; ties prefer X, then Y. The ratio of 0.42 to 0.58 keeps
            // halves near equal. Example: the 8x12x4 body splits on Y, with ratio 0.5 cutting at Y
            // 6.
            int axis = dx >= dy && dx >= dz ? 0 : dy >= dz ? 1 : 2;
            float ratio = 0.42F + random.nextFloat() * 0.16F;
            float cut = axis == 0 ? Mth.lerp(ratio, piece.minX, piece.maxX)
                    : axis == 1 ? Mth.lerp(ratio, piece.minY, piece.maxY)
                    : Mth.lerp(ratio, piece.minZ, piece.maxZ);
            if (axis == 0) {
                working.add(copySkinBounds(piece, piece.minX, piece.minY, piece.minZ, cut, piece.maxY, piece.maxZ));
                working.add(copySkinBounds(piece, cut, piece.minY, piece.minZ, piece.maxX, piece.maxY, piece.maxZ));
            } else if (axis == 1) {
                working.add(copySkinBounds(piece, piece.minX, piece.minY, piece.minZ, piece.maxX, cut, piece.maxZ));
                working.add(copySkinBounds(piece, piece.minX, cut, piece.minZ, piece.maxX, piece.maxY, piece.maxZ));
            } else {
                working.add(copySkinBounds(piece, piece.minX, piece.minY, piece.minZ, piece.maxX, piece.maxY, cut));
                working.add(copySkinBounds(piece, piece.minX, piece.minY, cut, piece.maxX, piece.maxY, piece.maxZ));
            }
        }

        // Direction.toYRot gives SOUTH 0 and NORTH 180, so statueYaw is a full turn (no change)
        // for SOUTH and 180 degrees for NORTH.
        float statueYaw = (360 - facing.toYRot()) * Mth.DEG_TO_RAD;
        // rotationZYX builds the part pose. worldRotation applies the part pose first, then a
        // 180-degree X flip that turns the Y-down model upright, then the statue yaw. It is the
        // starting orientation of the physics box, so box faces line up with the offsets computed
        // below.
        Quaternionf partRotation = new Quaternionf().rotationZYX(part.rotZ, part.rotY, part.rotX);
        Quaternionf worldRotation = new Quaternionf().rotateY(statueYaw).rotateX(Mth.PI).mul(partRotation);
        for (SkinPiece piece : working) {
            // Piece centre in blocks (16 pixels per block), still in the part's local frame.
            Vector3f center = new Vector3f((piece.minX + piece.maxX) / (2 * 16.0F),
                    (piece.minY + piece.maxY) / (2 * 16.0F),
                    (piece.minZ + piece.maxZ) / (2 * 16.0F));
            // The piece is rotated about the part pivot before the pivot offset is added, so limbs
            // swing as whole parts.
            partRotation.transform(center);
            // The model origin sits 24 pixels above the feet. Subtracting 1.501 blocks puts the
            // feet just above zero: a leg bottom at Y 24 pixels becomes 1.5 - 1.501 = -0.001.
            center.add(part.pivotX / 16.0F, part.pivotY / 16.0F - 1.501F, part.pivotZ / 16.0F);
            // Scales by 0.9375. Negating Y and Z matches the X flip in worldRotation, turning the
            // Y-down model upright.
            center.mul(0.9375F, -0.9375F, -0.9375F);
            new Quaternionf().rotateY(statueYaw).transform(center);
            // Lifts the statue one block above the origin. The foot example ends near Y 1.0, and
            // the head centre (local Y -4) ends near 2.64.
            center.y += 1.0F;
            // Edge lengths use the same 0.9375 scale as the centres, so the pieces still tile the
            // scaled model.
            output.add(new Seed(center.x, center.y, center.z,
                    (piece.maxX - piece.minX) / 16.0F * 0.9375F,
                    (piece.maxY - piece.minY) / 16.0F * 0.9375F,
                    (piece.maxZ - piece.minZ) / 16.0F * 0.9375F,
                    FragmentMaterial.STATUE, piece, worldRotation.x, worldRotation.y, worldRotation.z, worldRotation.w));
        }
    }

    /**
     * Only the current bounds change; source bounds, texture offsets and the alex flag are carried
     * over, so UVs stay relative to the whole original part.
     */
    private static SkinPiece copySkinBounds(SkinPiece source, float minX, float minY, float minZ, float maxX, float maxY, float maxZ) {
        return new SkinPiece(minX, minY, minZ, maxX, maxY, maxZ,
                source.sourceMinX, source.sourceMinY, source.sourceMinZ, source.sourceMaxX, source.sourceMaxY, source.sourceMaxZ,
                source.textureU, source.textureV, source.overlayU, source.overlayV, source.alex);
    }

    /**
     * Pairs a dynamic actor with the seed it came from. Caches two poses relative to the burst
     * origin: previous (px..qw) and current (x..rw). render blends the two, and
     * keepAboveMinecraftSurface reads the current pair as the pose from the end of the last tick.
     */
    private static final class Fragment {
        private final PxRigidDynamic actor;
        private final Seed seed;
        private float px, py, pz, qx, qy, qz, qw;
        private float x, y, z, rx, ry, rz, rw;

        private Fragment(PxRigidDynamic actor, Seed seed) {
            this.actor = actor;
            this.seed = seed;
            readPose(true);
        }

        /**
         * With initializePrevious true (at construction), both copies equal the actor's pose, so
         * the first frame does not interpolate from zero. With false, the current pose moves into
         * previous before the new one is read.
         */
        private void readPose(boolean initializePrevious) {
            PxTransform transform = actor.getGlobalPose();
            PxVec3 position = transform.getP();
            PxQuat rotation = transform.getQ();
            if (!initializePrevious) {
                px = x; py = y; pz = z; qx = rx; qy = ry; qz = rz; qw = rw;
            }
            x = position.getX(); y = position.getY(); z = position.getZ();
            rx = rotation.getX(); ry = rotation.getY(); rz = rotation.getZ(); rw = rotation.getW();
            if (initializePrevious) {
                px = x; py = y; pz = z; qx = rx; qy = ry; qz = rz; qw = rw;
            }
        }
    }

    /** Owns one native PxScene and every native actor created for it. */
    private static final class FractureBurst implements AutoCloseable {
        private final ClientLevel level;
        /**
         * Centre of the grave block's bottom face. Every PhysX coordinate is relative to this
         * point, so the scene works with small numbers near zero.
         */
        private final Vec3 origin;
        private final PxScene scene;
        private final List<Fragment> fragments = new ArrayList<>();
        private final List<PxRigidStatic> terrain = new ArrayList<>();
        private final Identifier stoneTexture;
        private final Identifier alexTexture;
        /**
         * Incremented once per tick; drives lifetime and fade.
         */
        private int age;
        /**
         * Makes close idempotent and makes tick return false once the burst is closed.
         */
        private boolean closed;

        /**
         * The scene must exist before terrain and pieces are added to it. Because * binds tighter
         * than ^, the seed is the packed position XOR (game time times a constant). The same grave
         * breaking on the same tick therefore splits and flies the same way.
         */
        private FractureBurst(ClientLevel level, BlockPos gravePos, Snapshot snapshot) {
            this.level = level;
            this.origin = new Vec3(gravePos.getX() + 0.5D, gravePos.getY(), gravePos.getZ() + 0.5D);
            this.scene = PhysXRuntime.INSTANCE.createScene();
            this.stoneTexture = snapshot.stoneTexture;
            this.alexTexture = snapshot.alexTexture;
            long seedValue = gravePos.asLong() ^ level.getGameTime() * 0x9E3779B97F4A7C15L;
            Random random = new Random(seedValue);
            buildTerrain(gravePos);
            buildFragments(random, snapshot.facing, snapshot.slim, snapshot.pose);
            playImpactEffects(random);
        }

        /**
         * For each column in a 5x5 area around the grave, finds a floor height and adds a 1x1
         * static box from that floor down to 4 blocks below the origin. The origin sits at the
         * block centre in X and Z, so integer offsets centre each box on its column.
         */
        private void buildTerrain(BlockPos gravePos) {
            BlockPos.MutableBlockPos cursor = new BlockPos.MutableBlockPos();
            for (int x = -2; x <= 2; x++) {
                for (int z = -2; z <= 2; z++) {
                    float surface = Float.NaN;
                    // Scans from 2 above to 3 below the grave and stops at the first block with
                    // collision. Air, the grave itself and blocks with an empty collision shape
                    // leave surface NaN, so the scan continues below them.
                    for (int y = 2; y >= -3 && Float.isNaN(surface); y--) {
                        cursor.set(gravePos.getX() + x, gravePos.getY() + y, gravePos.getZ() + z);
                        BlockState state = level.getBlockState(cursor);
                        if (state.isAir() || state.is(DeathStatue.GRAVE)) continue;
                        VoxelShape collision = state.getCollisionShape(level, cursor);
                        for (AABB box : collision.toAabbs()) {
                            // The highest top among the block's collision boxes, relative to the
                            // origin. Example: a full block one below the grave gives -1 + 1 = 0.
                            surface = Math.max(Float.isNaN(surface) ? -Float.MAX_VALUE : surface, y + (float) box.maxY);
                        }
                    }
                    if (!Float.isNaN(surface)) {
                        // A static box prevents pieces from falling through grass/dirt near the grave.
                        float bottom = -4.0F;
                        // Box centre is halfway between the surface and -4, with height surface +
                        // 4. For surface 0 the centre is -2 and the height is 4. Columns with no
                        // surface get no box.
                        terrain.add(PhysXRuntime.INSTANCE.createStaticBox(scene, x, (surface + bottom) * 0.5F, z,
                                1.0F, surface - bottom, 1.0F));
                    }
                }
            }
        }

        /**
         * Unskinned seeds are rotated into the statue's facing and jittered; skinned seeds are
         * already in world orientation. Each piece is launched away from a point 1.2 above the
         * origin with random strength, sideways noise and an upward kick.
         */
        private void buildFragments(Random random, Direction facing, boolean slim, StatuePose pose) {
            List<Seed> seeds = new ArrayList<>();
            addPlayerFragments(seeds, random, facing, slim, pose);
            float yaw = (180 - facing.toYRot()) * Mth.DEG_TO_RAD;
            float sin = Mth.sin(yaw);
            float cos = Mth.cos(yaw);
            Quaternionf facingRotation = new Quaternionf().rotateY(yaw);
            for (Seed seed : seeds) {
                float worldX = seed.skin != null ? seed.x : seed.x * cos + seed.z * sin;
                float worldZ = seed.skin != null ? seed.z : -seed.x * sin + seed.z * cos;
                // Jitter of up to ±0.009 blocks, applied only to unskinned seeds.
                float jitterX = seed.skin == null ? (random.nextFloat() - 0.5F) * 0.018F : 0.0F;
                float jitterY = seed.skin == null ? (random.nextFloat() - 0.5F) * 0.018F : 0.0F;
                float jitterZ = seed.skin == null ? (random.nextFloat() - 0.5F) * 0.018F : 0.0F;
                float dx = worldX;
                float dy = seed.y - 1.2F;
                float dz = worldZ;
                // The +0.08 keeps the direction finite for a piece at the launch point.
                float length = Mth.sqrt(dx * dx + dy * dy + dz * dz) + 0.08F;
                // Outward speed 0.48 to 1.2, plus ±0.16 noise on each horizontal axis. Vertical
                // speed is 0.34 to 0.96 plus 0.18 per block above 1.2. Example: a head piece at Y
                // 2.64 on the axis has dy 1.44, so it gains about 0.26 upward and moves sideways
                // only by noise.
                float impulse = 0.48F + random.nextFloat() * 0.72F;
                float vx = (dx / length) * impulse + (random.nextFloat() - 0.5F) * 0.32F;
                float vy = 0.34F + random.nextFloat() * 0.62F + Math.max(0.0F, dy) * 0.18F;
                float vz = (dz / length) * impulse + (random.nextFloat() - 0.5F) * 0.32F;
                Quaternionf initialRotation = seed.skin == null ? facingRotation
                        : new Quaternionf(seed.qx, seed.qy, seed.qz, seed.qw);
                // Unskinned boxes collide at 94% of their size. rotatedHalfHeight uses the same
                // factors, so the two must change together.
                float collisionScale = seed.skin == null ? 0.94F : 1.0F;
                // Initial spin is up to ±2.25 rad/s per axis.
                PxRigidDynamic actor = PhysXRuntime.INSTANCE.createDynamicBox(scene,
                        worldX + jitterX, seed.y + jitterY, worldZ + jitterZ,
                        seed.sx * collisionScale, seed.sy * collisionScale, seed.sz * collisionScale,
                        initialRotation.x, initialRotation.y, initialRotation.z, initialRotation.w,
                        vx, vy, vz,
                        (random.nextFloat() - 0.5F) * 4.5F,
                        (random.nextFloat() - 0.5F) * 4.5F,
                        (random.nextFloat() - 0.5F) * 4.5F);
                fragments.add(new Fragment(actor, seed));
            }
        }

        /**
         * Plays two break sounds at the origin, the deepslate one with a random pitch of 0.72 to
         * 0.84. Dust spawns within ±0.425 of the origin horizontally and 0.15 to 2.70 above it; an
         * index divisible by three picks the dark dust.
         */
        private void playImpactEffects(Random random) {
            level.playLocalSound(origin.x, origin.y, origin.z, SoundEvents.DEEPSLATE_BREAK,
                    SoundSource.BLOCKS, 1.65F, 0.72F + random.nextFloat() * 0.12F, false);
            level.playLocalSound(origin.x, origin.y, origin.z, SoundEvents.STONE_BREAK,
                    SoundSource.BLOCKS, 1.15F, 0.60F, false);
            BlockParticleOption stoneDust = new BlockParticleOption(ParticleTypes.BLOCK, Blocks.TUFF.defaultBlockState());
            BlockParticleOption darkDust = new BlockParticleOption(ParticleTypes.BLOCK, Blocks.DEEPSLATE_TILES.defaultBlockState());
            for (int i = 0; i < 1; i++) {
                double x = origin.x + (random.nextDouble() - 0.5) * 0.85;
                double y = origin.y + 0.15 + random.nextDouble() * 2.55;
                double z = origin.z + (random.nextDouble() - 0.5) * 0.85;
                level.addParticle(i % 3 == 0 ? darkDust : stoneDust,
                        x, y, z, (random.nextDouble() - 0.5) * 0.28, 0.08 + random.nextDouble() * 0.30, (random.nextDouble() - 0.5) * 0.28);
            }
        }

        /**
         * Returning false tells the manager to close and drop the burst. The first tick only
         * counts age, so pieces hold their spawn pose for one tick.
         */
        private boolean tick() {
            if (closed || ++age > EFFECT_LIFETIME) return false;
            if (age == 1) return true;
            for (int i = 0; i < 3; i++) {
                // Three 1/60 s substeps add up to 0.05 s, one tick at 20 per second, so the burst
                // runs in real time. fetchResults(true) blocks until the step completes, so the
                // surface clamp sees finished poses.
                scene.simulate(1.0F / 60.0F);
                scene.fetchResults(true);
                for (Fragment fragment : fragments) keepAboveMinecraftSurface(fragment);
            }
            // Render poses are sampled once per tick, after all three substeps, which matches the
            // tick-based partialTick blend.
            for (Fragment fragment : fragments) fragment.readPose(false);
            return true;
        }

        /**
         * Checks each piece against the real block column under its centre, so pieces outside the
         * 5x5 static boxes still land on blocks. The search window runs from 0.08 below to 0.22
         * above the box bottoms of the current pose and the last tick's pose. A bottom more than
         * 0.002 below a found surface is lifted to 0.001 above it.
         */
        private void keepAboveMinecraftSurface(Fragment fragment) {
            PxTransform pose = fragment.actor.getGlobalPose();
            PxVec3 position = pose.getP();
            PxQuat rotation = pose.getQ();
            float halfHeight = rotatedHalfHeight(fragment.seed, rotation.getX(), rotation.getY(), rotation.getZ(), rotation.getW());
            float previousHalfHeight = rotatedHalfHeight(fragment.seed, fragment.rx, fragment.ry, fragment.rz, fragment.rw);
            double worldX = origin.x + position.getX();
            double worldZ = origin.z + position.getZ();
            double currentBottom = origin.y + position.getY() - halfHeight;
            double previousBottom = origin.y + fragment.y - previousHalfHeight;
            double surface = findCollisionSurface(worldX, worldZ, Math.min(currentBottom, previousBottom) - 0.08D,
                    Math.max(currentBottom, previousBottom) + 0.22D);
            if (!Double.isNaN(surface) && currentBottom < surface - 0.002D) {
                position.setY((float) (surface - origin.y + halfHeight + 0.001D));
                pose.setP(position);
                fragment.actor.setGlobalPose(pose, false);
                // Only downward velocity is removed, so a piece that is already bouncing up keeps
                // its motion.
                PxVec3 velocity = fragment.actor.getLinearVelocity();
                if (velocity.getY() < 0.0F) {
                    velocity.setY(0.0F);
                    fragment.actor.setLinearVelocity(velocity, false);
                }
                // A cuboid kicked so all three axes cross the floor at once can settle
                // on an edge or corner. Tip toward the nearest broad face plane.
                tipTowardStableFace(fragment.actor, rotation);
            }
        }

        /**
         * Builds the rotation matrix from the quaternion; xx, xy, xz is the local X axis in world
         * space, and likewise for Y and Z. The local axis closest to vertical counts as up. Within
         * about 10 degrees of vertical (|ay| at least 0.985), nothing is done.
         */
        private static void tipTowardStableFace(PxRigidDynamic actor, PxQuat q) {
            float x = q.getX(), y = q.getY(), z = q.getZ(), w = q.getW();
            float xx = 1.0F - 2.0F * (y * y + z * z);
            float xy = 2.0F * (x * y + w * z);
            float xz = 2.0F * (x * z - w * y);
            float yx = 2.0F * (x * y - w * z);
            float yy = 1.0F - 2.0F * (x * x + z * z);
            float yz = 2.0F * (y * z + w * x);
            float zx = 2.0F * (x * z + w * y);
            float zy = 2.0F * (y * z - w * x);
            float zz = 1.0F - 2.0F * (x * x + y * y);
            // The local up axis is the matrix column whose vertical component is largest.
            float ax, ay, az;
            if (Math.abs(xy) >= Math.abs(yy) && Math.abs(xy) >= Math.abs(zy)) {
                ax = xx; ay = xy; az = xz;
            } else if (Math.abs(yy) >= Math.abs(zy)) {
                ax = yx; ay = yy; az = yz;
            } else {
                ax = zx; ay = zy; az = zz;
            }
            float faceAlignment = Math.abs(ay);
            if (faceAlignment >= 0.985F) return;
            // upSign flips a downward-pointing axis so the correction always turns it toward the
            // nearer vertical, up or down.
            float upSign = ay >= 0.0F ? 1.0F : -1.0F;
            // Rotate the local up vector toward world up: omega = up x target_up.
            float correctionX = -az * upSign * 1.15F;
            // Example: up axis (0.3, 0.95, 0) with upSign 1 gives a correction of (0, 0, 0.345),
            // spinning about Z toward vertical.
            float correctionZ = ax * upSign * 1.15F;
            PxVec3 angular = actor.getAngularVelocity();
            float angularSpeedSq = angular.getX() * angular.getX() + angular.getY() * angular.getY()
                    + angular.getZ() * angular.getZ();
            // The nudge is added only while angular speed is below 2 rad/s, so it never drives
            // spins that are already fast.
            if (angularSpeedSq < 4.0F) {
                angular.setX(angular.getX() + correctionX);
                angular.setZ(angular.getZ() + correctionZ);
                actor.setAngularVelocity(angular, true);
            }
        }

        /** Finds the highest collision top face in the block column under x,z within the given range. */
        private double findCollisionSurface(double worldX, double worldZ, double minSurface, double maxSurface) {
            // Example: worldX 10.3 gives block 10 and local 0.3; a slab-like box with maxY 0.5 at
            // blockY 64 yields candidate 64.5.
            int blockX = Mth.floor(worldX);
            int blockZ = Mth.floor(worldZ);
            double localX = worldX - blockX;
            double localZ = worldZ - blockZ;
            double best = Double.NaN;
            BlockPos.MutableBlockPos cursor = new BlockPos.MutableBlockPos();
            int topY = Mth.floor(maxSurface);
            // One extra block below floor(minSurface) reaches collision shapes taller than their
            // own cell, such as a maxY of 1.5.
            int bottomY = Mth.floor(minSurface) - 1;
            for (int blockY = topY; blockY >= bottomY; blockY--) {
                cursor.set(blockX, blockY, blockZ);
                BlockState state = level.getBlockState(cursor);
                if (state.isAir() || state.is(DeathStatue.GRAVE)) continue;
                for (AABB box : state.getCollisionShape(level, cursor).toAabbs()) {
                    // Only boxes that contain the point in X and Z count, with 0.0001 tolerance on
                    // their edges.
                    if (localX < box.minX - 0.0001D || localX > box.maxX + 0.0001D
                            || localZ < box.minZ - 0.0001D || localZ > box.maxZ + 0.0001D) continue;
                    double candidate = blockY + box.maxY;
                    // Keeps the highest top inside the window rather than the first one found. The
                    // result stays NaN when no box qualifies.
                    if (candidate >= minSurface && candidate <= maxSurface && (Double.isNaN(best) || candidate > best)) {
                        best = candidate;
                    }
                }
            }
            return best;
        }

        /**
         * Half the vertical extent of the rotated box: the world-Y row of the rotation matrix
         * dotted with absolute half-extents. Example: identity gives halfY; a 90-degree turn about
         * Z gives halfX.
         */
        private static float rotatedHalfHeight(Seed seed, float x, float y, float z, float w) {
            float colliderScale = seed.skin == null ? 0.94F : 1.0F;
            float halfX = seed.sx * colliderScale * 0.5F;
            float halfY = seed.sy * colliderScale * 0.5F;
            float halfZ = seed.sz * colliderScale * 0.5F;
            float rowYX = 2.0F * (x * y + w * z);
            float rowYY = 1.0F - 2.0F * (x * x + z * z);
            float rowYZ = 2.0F * (y * z - w * x);
            return Math.abs(rowYX) * halfX + Math.abs(rowYY) * halfY + Math.abs(rowYZ) * halfZ;
        }

        /**
         * Pieces are drawn as unit cubes: the stack moves to the interpolated camera-relative
         * centre, rotates, scales to the edge lengths and shifts by -0.5 so the cube is centred.
         * Unskinned meshes draw at 90%, a little smaller than their 94% colliders. Light is
         * sampled at the block holding the piece's centre.
         */
        private void render(PoseStack poseStack, MultiBufferSource buffers, Vec3 camera, float partialTick) {
            Minecraft minecraft = Minecraft.getInstance();
            // Once age passes 46 the scale falls linearly. Example: age 53 with partialTick 0.5
            // gives (60 - 53 + 1 - 0.5) / 14, about 0.54. At age 47 with partialTick 0 it is still
            // exactly 1, so the fade starts smoothly.
            float disappearScale = age > EFFECT_LIFETIME - FADE_TICKS
                    ? Mth.clamp((EFFECT_LIFETIME - age + 1 - partialTick) / FADE_TICKS, 0.0F, 1.0F)
                    : 1.0F;
            for (Fragment fragment : fragments) {
                float x = Mth.lerp(partialTick, fragment.px, fragment.x);
                float y = Mth.lerp(partialTick, fragment.py, fragment.y);
                float z = Mth.lerp(partialTick, fragment.pz, fragment.z);
                Quaternionf rotation = new Quaternionf(fragment.qx, fragment.qy, fragment.qz, fragment.qw)
                        .slerp(new Quaternionf(fragment.rx, fragment.ry, fragment.rz, fragment.rw), partialTick);
                float meshScale = fragment.seed.skin == null ? 0.90F : 1.0F;
                float sx = fragment.seed.sx * meshScale * disappearScale;
                float sy = fragment.seed.sy * meshScale * disappearScale;
                float sz = fragment.seed.sz * meshScale * disappearScale;
                poseStack.pushPose();
                poseStack.translate(origin.x + x - camera.x, origin.y + y - camera.y, origin.z + z - camera.z);
                poseStack.mulPose(rotation);
                poseStack.scale(sx, sy, sz);
                poseStack.translate(-0.5D, -0.5D, -0.5D);
                BlockPos lightPos = BlockPos.containing(origin.x + x, origin.y + y, origin.z + z);
                int light = LevelRenderer.getLightColor(level, lightPos);
                if (fragment.seed.skin != null) {
                    renderSkinPiece(poseStack, buffers, fragment.seed.skin, light);
                } else {
                    minecraft.getBlockRenderer().renderSingleBlock(fragment.seed.material.state, poseStack, buffers,
                            light, OverlayTexture.NO_OVERLAY);
                }
                poseStack.popPose();
            }
        }

        private void renderSkinPiece(PoseStack poseStack, MultiBufferSource buffers, SkinPiece piece, int light) {
            // A piece flagged alex uses alexTexture when one was captured and falls back to
            // stoneTexture otherwise. The render type draws without back-face culling.
            Identifier texture = piece.alex && alexTexture != null ? alexTexture : stoneTexture;
            VertexConsumer consumer = buffers.getBuffer(RenderTypes.entityCutoutNoCull(texture));
            renderSkinLayer(poseStack, consumer, piece, piece.textureU, piece.textureV, light);
        }

        private static void renderSkinLayer(PoseStack poseStack, VertexConsumer consumer, SkinPiece piece,
                int u, int v, int light) {
            // x0..z1 give where the piece lies inside the whole part as 0..1 fractions. They pick
            // the matching slice of each face in the player-skin box layout. For a box W wide, H
            // high and D deep at u,v: top and bottom faces lie in the D-high row at v, side faces
            // in the H-high row at v+D. Horizontally, -X starts at u, -Z at u+D, +X at u+D+W and
            // +Z at u+2D+W.
            float sourceW = piece.sourceMaxX - piece.sourceMinX;
            float sourceH = piece.sourceMaxY - piece.sourceMinY;
            float sourceD = piece.sourceMaxZ - piece.sourceMinZ;
            float x0 = (piece.minX - piece.sourceMinX) / sourceW;
            float x1 = (piece.maxX - piece.sourceMinX) / sourceW;
            float y0 = (piece.minY - piece.sourceMinY) / sourceH;
            float y1 = (piece.maxY - piece.sourceMinY) / sourceH;
            float z0 = (piece.minZ - piece.sourceMinZ) / sourceD;
            float z1 = (piece.maxZ - piece.sourceMinZ) / sourceD;

            // Faces in order: -X, +X, -Z, +Z, -Y, +Y.
            quad(consumer, poseStack, 0, 0, 1, 0, 1, 1, 0, 1, 0, 0, 0, 0,
                    uv(u + z0 * sourceD), uv(v + sourceD + y0 * sourceH), uv(u + z1 * sourceD), uv(v + sourceD + y1 * sourceH), -1, 0, 0, light);
            // Example: an unsplit head (8x8x8 at 0,0) has its -Z face at pixels 8 to 16 in both
            // directions, which uv turns into 0.125 to 0.25.
            quad(consumer, poseStack, 1, 0, 0, 1, 1, 0, 1, 1, 1, 1, 0, 1,
                    uv(u + sourceD + sourceW + z0 * sourceD), uv(v + sourceD + y0 * sourceH), uv(u + sourceD + sourceW + z1 * sourceD), uv(v + sourceD + y1 * sourceH), 1, 0, 0, light);
            quad(consumer, poseStack, 0, 0, 0, 0, 1, 0, 1, 1, 0, 1, 0, 0,
                    uv(u + sourceD + x0 * sourceW), uv(v + sourceD + y0 * sourceH), uv(u + sourceD + x1 * sourceW), uv(v + sourceD + y1 * sourceH), 0, 0, -1, light);
            quad(consumer, poseStack, 1, 0, 1, 1, 1, 1, 0, 1, 1, 0, 0, 1,
                    uv(u + 2 * sourceD + sourceW + x0 * sourceW), uv(v + sourceD + y0 * sourceH), uv(u + 2 * sourceD + sourceW + x1 * sourceW), uv(v + sourceD + y1 * sourceH), 0, 0, 1, light);
            quad(consumer, poseStack, 0, 0, 1, 0, 0, 0, 1, 0, 0, 1, 0, 1,
                    uv(u + sourceD + x0 * sourceW), uv(v + z0 * sourceD), uv(u + sourceD + x1 * sourceW), uv(v + z1 * sourceD), 0, -1, 0, light);
            quad(consumer, poseStack, 0, 1, 0, 0, 1, 1, 1, 1, 1, 1, 1, 0,
                    uv(u + sourceD + sourceW + x0 * sourceW), uv(v + z0 * sourceD), uv(u + sourceD + sourceW + x1 * sourceW), uv(v + z1 * sourceD), 0, 1, 0, light);
        }

        /**
         * Converts skin pixels to texture coordinates, assuming a 64-pixel-wide texture. Example:
         * 40 becomes 0.625.
         */
        private static float uv(float pixel) {
            return pixel / 64.0F;
        }

        /**
         * Corners are given in the unit cube. Corners 0 and 1 take u0, corners 2 and 3 take u1;
         * corners 0 and 3 take v0, corners 1 and 2 take v1.
         */
        private static void quad(VertexConsumer consumer, PoseStack poseStack,
                                 float x0, float y0, float z0, float x1, float y1, float z1,
                                 float x2, float y2, float z2, float x3, float y3, float z3,
                                 float u0, float v0, float u1, float v1, float nx, float ny, float nz, int light) {
            vertex(consumer, poseStack, x0, y0, z0, u0, v0, nx, ny, nz, light);
            vertex(consumer, poseStack, x1, y1, z1, u0, v1, nx, ny, nz, light);
            vertex(consumer, poseStack, x2, y2, z2, u1, v1, nx, ny, nz, light);
            vertex(consumer, poseStack, x3, y3, z3, u1, v0, nx, ny, nz, light);
        }

        /**
         * White, opaque vertex with no overlay. The normal goes through the current pose entry so
         * it follows the piece's rotation.
         */
        private static void vertex(VertexConsumer consumer, PoseStack poseStack, float x, float y, float z,
                                   float u, float v, float nx, float ny, float nz, int light) {
            consumer.addVertex(poseStack.last().pose(), x, y, z)
                    .setColor(255, 255, 255, 255)
                    .setUv(u, v)
                    .setOverlay(OverlayTexture.NO_OVERLAY)
                    .setLight(light)
                    .setNormal(poseStack.last(), nx, ny, nz);
        }

        @Override
        public void close() {
            // A second close returns at once, so clearAll and the tick loop can both reach the
            // same burst.
            if (closed) return;
            closed = true;
            // Actors leave the scene before they are released. The scene itself is released last,
            // after every actor is gone.
            for (Fragment fragment : fragments) {
                scene.removeActor(fragment.actor);
                fragment.actor.release();
            }
            for (PxRigidStatic actor : terrain) {
                scene.removeActor(actor);
                actor.release();
            }
            fragments.clear();
            terrain.clear();
            scene.release();
        }
    }

    /**
     * Repeatedly takes the piece with the largest longest edge, weighted randomly by ±15%, and
     * splits it across a randomly weighted longest axis at 36% to 64%. The result has max(pieces,
     * 1) seeds, each with the source material and identity rotation. Halves tile the original
     * exactly: sx 1.0 at x 0 with ratio 0.4 gives 0.4 centred at -0.3 and 0.6 centred at 0.2.
     */
    private static void fractureBox(List<Seed> output, Random random, Seed source, int pieces) {
        List<Seed> working = new ArrayList<>();
        working.add(source);
        while (working.size() < pieces) {
            int largestIndex = 0;
            float largestScore = -1.0F;
            for (int i = 0; i < working.size(); i++) {
                Seed seed = working.get(i);
                float score = Math.max(seed.sx, Math.max(seed.sy, seed.sz)) * (0.85F + random.nextFloat() * 0.3F);
                if (score > largestScore) {
                    largestScore = score;
                    largestIndex = i;
                }
            }
            Seed seed = working.remove(largestIndex);
            float weightedX = seed.sx * (0.75F + random.nextFloat() * 0.5F);
            float weightedY = seed.sy * (0.75F + random.nextFloat() * 0.5F);
            float weightedZ = seed.sz * (0.75F + random.nextFloat() * 0.5F);
            int axis = weightedX >= weightedY && weightedX >= weightedZ ? 0 : weightedY >= weightedZ ? 1 : 2;
            float ratio = 0.36F + random.nextFloat() * 0.28F;
            if (axis == 0) {
                float a = seed.sx * ratio;
                float b = seed.sx - a;
                working.add(new Seed(seed.x - seed.sx * 0.5F + a * 0.5F, seed.y, seed.z, a, seed.sy, seed.sz, seed.material));
                working.add(new Seed(seed.x + seed.sx * 0.5F - b * 0.5F, seed.y, seed.z, b, seed.sy, seed.sz, seed.material));
            } else if (axis == 1) {
                float a = seed.sy * ratio;
                float b = seed.sy - a;
                working.add(new Seed(seed.x, seed.y - seed.sy * 0.5F + a * 0.5F, seed.z, seed.sx, a, seed.sz, seed.material));
                working.add(new Seed(seed.x, seed.y + seed.sy * 0.5F - b * 0.5F, seed.z, seed.sx, b, seed.sz, seed.material));
            } else {
                float a = seed.sz * ratio;
                float b = seed.sz - a;
                working.add(new Seed(seed.x, seed.y, seed.z - seed.sz * 0.5F + a * 0.5F, seed.sx, seed.sy, a, seed.material));
                working.add(new Seed(seed.x, seed.y, seed.z + seed.sz * 0.5F - b * 0.5F, seed.sx, seed.sy, b, seed.material));
            }
        }
        output.addAll(working);
    }

    /** Lazily loads PhysX and owns the shared foundation, physics, dispatcher and stone material. */
    private static final class PhysXRuntime {
        /**
         * The constructor runs once, on the first read of INSTANCE, under the JVM's class
         * initialization lock.
         */
        private static final PhysXRuntime INSTANCE = new PhysXRuntime();
        private final PxDefaultAllocator allocator;
        private final PxDefaultErrorCallback errorCallback;
        private final PxFoundation foundation;
        private final PxTolerancesScale tolerances;
        private final PxPhysics physics;
        private final PxDefaultCpuDispatcher dispatcher;
        private final PxMaterial stoneMaterial;

        private static void prewarm() {
            // Touching the singleton forces native loading and PhysX initialization.
            INSTANCE.physics.getAddress();
        }

        private PhysXRuntime() {
            // The native library must load before any PhysX call below.
            Loader.load();
            // The packed version is passed to both creation calls. The log prints its top three
            // bytes as major, minor and bugfix.
            int version = PxTopLevelFunctions.getPHYSICS_VERSION();
            this.allocator = new PxDefaultAllocator();
            this.errorCallback = new PxDefaultErrorCallback();
            this.foundation = PxTopLevelFunctions.CreateFoundation(version, allocator, errorCallback);
            this.tolerances = new PxTolerancesScale();
            this.physics = PxTopLevelFunctions.CreatePhysics(version, foundation, tolerances);
            // Two worker threads for the simulation.
            this.dispatcher = PxTopLevelFunctions.DefaultCpuDispatcherCreate(2);
            // Static friction 0.90, dynamic friction 0.76 and a small restitution of 0.045, so
            // pieces grip and barely bounce.
            this.stoneMaterial = physics.createMaterial(0.90F, 0.76F, 0.045F);
            DeathStatue.LOGGER.info("NVIDIA PhysX {}.{}.{} initialized for grave fracture effects",
                    version >> 24, (version >> 16) & 0xFF, (version >> 8) & 0xFF);
        }

        /**
         * Gravity of -4.35, less than half of 9.81, makes pieces fall more slowly. Scene-level CCD
         * is enabled so the per-actor CCD flag in createDynamicBox takes effect. Native
         * temporaries are destroyed by hand once the scene exists.
         */
        private PxScene createScene() {
            PxSceneDesc description = new PxSceneDesc(tolerances);
            PxVec3 gravity = new PxVec3(0.0F, -4.35F, 0.0F);
            description.setGravity(gravity);
            description.setCpuDispatcher(dispatcher);
            description.setFilterShader(PxTopLevelFunctions.DefaultFilterShader());
            description.getFlags().raise(PxSceneFlagEnum.eENABLE_CCD);
            description.getFlags().raise(PxSceneFlagEnum.eENABLE_STABILIZATION);
            description.setCcdMaxPasses(2);
            PxScene scene = physics.createScene(description);
            gravity.destroy();
            description.destroy();
            return scene;
        }

        /**
         * Takes full edge lengths and halves them into half-extents, with a floor of 0.018 so no
         * box is thinner than 0.036. The actor owns its exclusive shape after the creation
         * reference is released. Mass comes from density 2.35.
         */
        private PxRigidDynamic createDynamicBox(PxScene scene, float x, float y, float z,
                                                 float sx, float sy, float sz, float qx, float qy, float qz, float qw,
                                                 float vx, float vy, float vz, float avx, float avy, float avz) {
            PxVec3 position = new PxVec3(x, y, z);
            PxQuat rotation = new PxQuat(qx, qy, qz, qw);
            PxTransform pose = new PxTransform(position, rotation);
            PxBoxGeometry geometry = new PxBoxGeometry(Math.max(0.018F, sx * 0.5F), Math.max(0.018F, sy * 0.5F), Math.max(0.018F, sz * 0.5F));
            PxRigidDynamic actor = physics.createRigidDynamic(pose);
            PxShape shape = physics.createShape(geometry, stoneMaterial, true);
            actor.attachShape(shape);
            shape.release();
            PxRigidBodyExt.updateMassAndInertia(actor, 2.35F);
            actor.setRigidBodyFlag(PxRigidBodyFlagEnum.eENABLE_CCD, true);
            actor.setSolverIterationCounts(8, 3);
            actor.setMaxDepenetrationVelocity(2.0F);
            actor.setContactSlopCoefficient(0.005F);
            actor.setLinearDamping(0.24F);
            actor.setAngularDamping(1.35F);
            // A 4 rad/s cap sits just above the largest random spin from buildFragments, about
            // 2.25 × √3 ≈ 3.9 rad/s.
            actor.setMaxAngularVelocity(4.0F);
            // Sleep and stabilization thresholds let slow pieces settle quickly. Damping of 0.24
            // linear and 1.35 angular bleeds off motion over the three-second life.
            actor.setSleepThreshold(0.052F);
            actor.setStabilizationThreshold(0.018F);
            PxVec3 velocity = new PxVec3(vx, vy, vz);
            PxVec3 angularVelocity = new PxVec3(avx, avy, avz);
            actor.setLinearVelocity(velocity);
            actor.setAngularVelocity(angularVelocity);
            // The actor is added to the scene before the native temporaries are destroyed.
            scene.addActor(actor);
            angularVelocity.destroy();
            velocity.destroy();
            geometry.destroy();
            pose.destroy();
            rotation.destroy();
            position.destroy();
            return actor;
        }

        /**
         * Axis-aligned box with identity rotation and a half-extent floor of 0.01. It shares the
         * stone material with the dynamic pieces.
         */
        private PxRigidStatic createStaticBox(PxScene scene, float x, float y, float z, float sx, float sy, float sz) {
            PxVec3 position = new PxVec3(x, y, z);
            PxQuat rotation = new PxQuat(PxIDENTITYEnum.PxIdentity);
            PxTransform pose = new PxTransform(position, rotation);
            PxBoxGeometry geometry = new PxBoxGeometry(Math.max(0.01F, sx * 0.5F), Math.max(0.01F, sy * 0.5F), Math.max(0.01F, sz * 0.5F));
            PxShape shape = physics.createShape(geometry, stoneMaterial, true);
            PxRigidStatic actor = physics.createRigidStatic(pose);
            // Attaching takes a reference on the shape, so the creation reference
            // can be released without invalidating the actor's collision shape.
            actor.attachShape(shape);
            // The actor is added to the scene before the creation reference to its shape is
            // released.
            scene.addActor(actor);
            shape.release();
            geometry.destroy();
            pose.destroy();
            rotation.destroy();
            position.destroy();
            return actor;
        }
    }
}
