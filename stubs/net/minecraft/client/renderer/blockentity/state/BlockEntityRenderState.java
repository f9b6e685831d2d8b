// Stand-in for the host (Minecraft 26.3): what a block entity renderer extracts for a frame.
package net.minecraft.client.renderer.blockentity.state;

public class BlockEntityRenderState {
    public int lightCoords;
}
