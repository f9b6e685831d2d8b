// Stand-in for the host: the Fabric Loader's Knot launcher, starting the game through a mixin-weaving class loader.
package net.fabricmc.loader.impl;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;
import org.spongepowered.asm.service.MixinService;

public final class Knot {
    private static IMixinTransformer transformer;

    private Knot() {
    }

    public static synchronized ClassLoader newGame() {
        ClassLoader parent = Knot.class.getClassLoader();
        if (transformer == null) {
            try {
                MixinBootstrap.init();
                for (JsonObject mod : mods(parent)) {
                    if (mod.has("mixins")) {
                        for (JsonElement config : mod.getAsJsonArray("mixins")) {
                            // Takes string entries only; Fabric also accepts objects naming a
                            // config and an environment, on which getAsString throws.
                            Mixins.addConfiguration(config.getAsString());
                        }
                    }
                }
                // The side is always client here; Fabric's Knot sets it from the launch
                // environment.
                MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
                Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
                gotoPhase.setAccessible(true);
                gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
                gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
                transformer = ((MixinServiceKnot) MixinService.getService()).createTransformer();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
        return new GameClassLoader(parent, transformer);
    }

    public static void invokeEntrypoints(ClassLoader game, String key) {
        // Any key but main maps to onInitializeClient; Fabric calls onInitializeServer for the
        // server key.
        String method = key.equals("main") ? "onInitialize" : "onInitializeClient";
        try {
            for (JsonObject mod : mods(game)) {
                JsonObject entrypoints = mod.getAsJsonObject("entrypoints");
                if (entrypoints != null && entrypoints.has(key)) {
                    for (JsonElement name : entrypoints.getAsJsonArray(key)) {
                        Class<?> c = game.loadClass(name.getAsString());
                        c.getMethod(method).invoke(c.getConstructor().newInstance());
                    }
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static List<JsonObject> mods(ClassLoader loader) throws IOException {
        List<JsonObject> mods = new ArrayList<>();
        for (URL url : Collections.list(loader.getResources("fabric.mod.json"))) {
            try (Reader r = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                mods.add(new JsonParser().parse(r).getAsJsonObject());
            }
        }
        return mods;
    }
}
