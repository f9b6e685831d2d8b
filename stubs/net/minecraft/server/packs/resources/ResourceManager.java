// Stand-in for the host (Minecraft 26.3): resources, read from assets/ on the class path.
package net.minecraft.server.packs.resources;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import net.minecraft.resources.Identifier;

public final class ResourceManager {
    public InputStream open(Identifier id) throws IOException {
        InputStream stream = ResourceManager.class.getClassLoader().getResourceAsStream("assets/" + id.namespace() + "/" + id.path());
        if (stream == null) {
            throw new FileNotFoundException(id.toString());
        }
        return stream;
    }
}
