// Stand-in for the host (Minecraft 26.3): textures that a client loads.
package net.minecraft.core;

import net.minecraft.resources.Identifier;

public interface ClientAsset {
    interface Texture {
        Identifier texturePath();
    }

    record ResourceTexture(Identifier id) implements Texture {
        @Override
        public Identifier texturePath() {
            return new Identifier(id.namespace(), "textures/" + id.path() + ".png");
        }
    }

    record DownloadedTexture(Identifier texturePath, String url) implements Texture {
    }
}
