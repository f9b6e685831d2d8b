// Stand-in for the host (Minecraft 26.3): en_us translations from each namespace's lang file.
package net.minecraft.locale;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public final class Language {
    private static final Map<String, JsonObject> FILES = new HashMap<>();

    private Language() {
    }

    /** Keys read category.namespace.name; the namespace names the lang file. */
    public static synchronized String get(String key) {
        String[] parts = key.split("\\.");
        // Unlike the game, which loads every namespace's lang files for the chosen language, this
        // stub reads only en_us and picks the file by the key's second dot-separated part.
        JsonObject file = FILES.computeIfAbsent(parts.length > 1 ? parts[1] : "minecraft", namespace -> {
            try (InputStream stream = Language.class.getClassLoader().getResourceAsStream("assets/" + namespace + "/lang/en_us.json")) {
                return stream == null ? new JsonObject()
                        : new JsonParser().parse(new InputStreamReader(stream, StandardCharsets.UTF_8)).getAsJsonObject();
            } catch (IOException exception) {
                return new JsonObject();
            }
        });
        return file.has(key) ? file.get(key).getAsString() : key;
    }
}
