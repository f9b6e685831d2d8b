// Stand-in for the host (Minecraft 26.3): the camera, at an entity's eyes and look.
package net.minecraft.client;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public final class Camera {
    private Vec3 position = new Vec3(0, 0, 0);
    private float yRot;
    private float xRot;

    public void setup(Entity entity) {
        position = new Vec3(entity.position().x, entity.position().y + 1.62, entity.position().z);
        yRot = entity.getYRot();
        xRot = entity.getXRot();
    }

    public Vec3 position() {
        return position;
    }

    public float yRot() {
        return yRot;
    }

    public float xRot() {
        return xRot;
    }
}
