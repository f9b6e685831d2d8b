/*
 * Draws a HUD marker for the grave tracked in GraveTrackerState, but only while tracking is active
 * and a player and level exist. When the grave is in another dimension, a fixed marker at the top
 * centre shows that dimension's id. Otherwise a point above the grave is projected onto the screen
 * from the camera's yaw, pitch and field of view and labelled with the distance in whole blocks.
 * The marker fades between 1600 and 2000 blocks and disappears beyond that.
 */
package com.minobex.deathstatue.client;

import com.minobex.deathstatue.network.GraveTrackerState;

import net.minecraft.client.Camera;
import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.util.Mth;
import net.minecraft.world.phys.Vec3;

public final class GraveTrackerHud {
    /**
     * Opacity is 1 up to this distance and falls linearly to 0 at the maximum; e.g. at 1800 blocks
     * it is (2000 - 1800) / 400 = 0.5.
     */
    private static final double FULL_VISIBILITY_DISTANCE = 1600.0;
    private static final double MAX_VISIBILITY_DISTANCE = 2000.0;

    private GraveTrackerHud() {
    }

    public static void extractRenderState(GuiGraphicsExtractor graphics, DeltaTracker tickCounter) {
        Minecraft minecraft = Minecraft.getInstance();
        if (!GraveTrackerState.isActive() || minecraft.player == null || minecraft.level == null) {
            return;
        }

        BlockPos grave = GraveTrackerState.position();
        boolean sameDimension = minecraft.level.dimension().identifier().equals(GraveTrackerState.dimension());
        int centerX = graphics.guiWidth() / 2;
        if (!sameDimension) {
            drawWaypoint(graphics, centerX, 22);
            graphics.centeredText(minecraft.font,
                    Component.translatable("hud.death_statue.other_dimension", GraveTrackerState.dimension().toString()),
                    centerX, 33, 0xFFFFD875);
            return;
        }

        // The marker aims 2.65 blocks above the grave's base, while the distance is measured to
        // the block's centre.
        Vec3 target = new Vec3(grave.getX() + 0.5, grave.getY() + 2.65, grave.getZ() + 0.5);
        double distance = minecraft.player.position().distanceTo(Vec3.atCenterOf(grave));
        if (distance > MAX_VISIBILITY_DISTANCE) {
            return;
        }

        ScreenPoint point = projectToScreen(minecraft, target, graphics.guiWidth(), graphics.guiHeight());
        if (point == null) {
            return;
        }

        float opacity = distance <= FULL_VISIBILITY_DISTANCE
                ? 1.0F
                : (float) ((MAX_VISIBILITY_DISTANCE - distance) / (MAX_VISIBILITY_DISTANCE - FULL_VISIBILITY_DISTANCE));
        // Puts the opacity into the alpha byte over a fixed RGB; e.g. an opacity of 0.5 rounds
        // 127.5 to 128, giving 0x80FFD875.
        int color = (Mth.clamp(Math.round(255.0F * opacity), 0, 255) << 24) | 0x00FFD875;
        drawWaypoint(graphics, point.x, point.y, color);
        graphics.centeredText(minecraft.font,
                Component.translatable("hud.death_statue.distance", Mth.floor(distance)),
                point.x, point.y + 10, color);
    }

    /**
     * Turns the offset to the target into yaw and pitch in the game's convention, where yaw comes
     * from atan2(-dx, dz) and pitch is positive downward, and takes both relative to the camera.
     * Returns null when the target is too far off axis or outside an 8-pixel margin.
     */
    private static ScreenPoint projectToScreen(Minecraft minecraft, Vec3 target, int screenWidth, int screenHeight) {
        Camera camera = minecraft.gameRenderer.mainCamera();
        Vec3 cameraPos = camera.position();
        double dx = target.x - cameraPos.x;
        double dy = target.y - cameraPos.y;
        double dz = target.z - cameraPos.z;
        double horizontal = Math.sqrt(dx * dx + dz * dz);
        float targetYaw = (float) Math.toDegrees(Math.atan2(-dx, dz));
        float targetPitch = (float) -Math.toDegrees(Math.atan2(dy, horizontal));

        float yaw = Mth.wrapDegrees(targetYaw - camera.yRot());
        float pitch = Mth.wrapDegrees(targetPitch - camera.xRot());
        double centerX = screenWidth * 0.5;
        double centerY = screenHeight * 0.5;
        // Targets near or behind the edges are hidden, where tan would grow without bound or wrap.
        if (Math.abs(yaw) >= 89.0F || Math.abs(pitch) >= 89.0F) {
            return null;
        }

        double verticalFov = Math.toRadians(minecraft.options.fov().get());
        // The focal length comes from the vertical field of view and is also used horizontally;
        // e.g. a height of 480 at 70 degrees gives 240 / tan(35) ≈ 343, so a 10-degree yaw lands
        // about 60 pixels right of centre.
        double focal = centerY / Math.tan(verticalFov * 0.5);
        double rawX = centerX + Math.tan(Math.toRadians(yaw)) * focal;
        double rawY = centerY + Math.tan(Math.toRadians(pitch)) * focal;

        // The marker reaches 8 pixels from its centre, so this margin keeps it wholly on screen.
        int marginX = 8;
        int marginY = 8;
        if (!Double.isFinite(rawX) || !Double.isFinite(rawY)
                || rawX < marginX || rawX > screenWidth - marginX
                || rawY < marginY || rawY > screenHeight - marginY) {
            return null;
        }
        return new ScreenPoint((int) Math.round(rawX), (int) Math.round(rawY));
    }

    private static void drawWaypoint(GuiGraphicsExtractor graphics, int x, int y) {
        drawWaypoint(graphics, x, y, 0xFFFFD875);
    }

    /**
     * A translucent dark 14x14 backing, an 8x8 coloured square, and a cross whose arms are 16
     * pixels long and 2 wide.
     */
    private static void drawWaypoint(GuiGraphicsExtractor graphics, int x, int y, int color) {
        graphics.fill(x - 7, y - 7, x + 7, y + 7, 0xAA101217);
        graphics.fill(x - 4, y - 4, x + 4, y + 4, color);
        graphics.fill(x - 1, y - 8, x + 1, y + 8, color);
        graphics.fill(x - 8, y - 1, x + 8, y + 1, color);
    }

    private record ScreenPoint(int x, int y) {
    }
}
