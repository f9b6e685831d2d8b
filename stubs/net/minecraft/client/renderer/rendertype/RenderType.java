// Stand-in for the host (Minecraft 26.3): how a batch is drawn, and with which texture.
package net.minecraft.client.renderer.rendertype;

import net.minecraft.resources.Identifier;

public record RenderType(String name, Identifier texture) {
}
