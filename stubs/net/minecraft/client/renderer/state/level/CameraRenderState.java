// Stand-in for the host (Minecraft 26.3): the camera as a frame sees it.
package net.minecraft.client.renderer.state.level;

public final class CameraRenderState {
}
