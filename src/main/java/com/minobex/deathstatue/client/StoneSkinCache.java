/*
 * Makes grey "stone" copies of player skins and of the bundled slim Alex skin, and registers each
 * copy as a dynamic texture. get and getAlex return the finished texture id, or null while it is
 * still being built. The first miss claims a loading marker and starts a background task. That
 * task reads the source image, converts it with createStoneImage, and then hands registration back
 * to the client thread through minecraft.execute. Success publishes the id; failure clears the
 * marker so a later call tries again.
 */
package com.minobex.deathstatue.client;

import com.minobex.deathstatue.DeathStatue;
import com.mojang.blaze3d.platform.NativeImage;

import java.io.InputStream;
import java.net.URI;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.texture.DynamicTexture;
import net.minecraft.core.ClientAsset;
import net.minecraft.resources.Identifier;
import net.minecraft.util.ARGB;
import net.minecraft.world.entity.player.PlayerSkin;

final class StoneSkinCache {
    private static final Identifier ALEX_TEXTURE = Identifier.fromNamespaceAndPath("minecraft", "textures/entity/player/slim/alex.png");
    /**
     * Finished texture ids keyed by owner UUID; entries are only added, after the texture has been
     * registered on the client thread.
     */
    private static final ConcurrentHashMap<UUID, Identifier> CACHE = new ConcurrentHashMap<>();
    /**
     * Owners whose load is in flight; because add returns false for a duplicate, repeated calls
     * during a load start no second task.
     */
    private static final Set<UUID> LOADING = ConcurrentHashMap.newKeySet();
    private static final AtomicBoolean ALEX_LOADING = new AtomicBoolean();
    private static volatile Identifier alexStoneTexture;

    private StoneSkinCache() {
    }

    /**
     * Returns null until the texture is ready, so callers must cope with null and keep calling; a
     * failed load leaves the owner out of both sets, and the next call retries.
     */
    static Identifier get(UUID ownerId, PlayerSkin skin) {
        Identifier cached = CACHE.get(ownerId);
        if (cached != null) {
            return cached;
        }
        if (LOADING.add(ownerId)) {
            loadAsync(ownerId, skin);
        }
        return null;
    }

    static Identifier getAlex() {
        Identifier cached = alexStoneTexture;
        if (cached != null) {
            return cached;
        }
        // Only the caller that flips the flag from false to true starts the load; others get null
        // until alexStoneTexture is set.
        if (ALEX_LOADING.compareAndSet(false, true)) {
            loadAlexAsync();
        }
        return null;
    }

    private static void loadAlexAsync() {
        Minecraft minecraft = Minecraft.getInstance();
        CompletableFuture.runAsync(() -> {
            try (InputStream stream = minecraft.getResourceManager().open(ALEX_TEXTURE);
                 NativeImage original = NativeImage.read(stream)) {
                NativeImage stone = createStoneImage(original);
                Identifier location = DeathStatue.id("stone_statue_alex_offering_head");
                // Registration and publishing run on the client thread; the source image is
                // already closed by try-with-resources, and only the new stone image goes to
                // DynamicTexture.
                minecraft.execute(() -> {
                    minecraft.getTextureManager().register(location, new DynamicTexture(() -> location.toString(), stone));
                    alexStoneTexture = location;
                    ALEX_LOADING.set(false);
                    DeathStatue.LOGGER.info("Created grayscale skin for the Alex offering pose");
                });
            } catch (Exception exception) {
                // Resetting the flag with alexStoneTexture still null lets the next getAlex call
                // start a fresh attempt.
                ALEX_LOADING.set(false);
                DeathStatue.LOGGER.warn("Could not create the stone Alex offering skin", exception);
            }
        });
    }

    private static void loadAsync(UUID ownerId, PlayerSkin skin) {
        Minecraft minecraft = Minecraft.getInstance();
        CompletableFuture.runAsync(() -> {
            try (InputStream stream = openSkin(minecraft, skin);
                 NativeImage original = NativeImage.read(stream)) {
                registerStoneTexture(minecraft, ownerId, original);
            } catch (Exception exception) {
                LOADING.remove(ownerId);
                DeathStatue.LOGGER.warn("Could not create stone skin for {}", ownerId, exception);
            }
        });
    }

    private static void registerStoneTexture(Minecraft minecraft, UUID key, NativeImage original) {
        NativeImage stone = createStoneImage(original);
        // Dashes are stripped from the UUID, so each owner gets its own path, "stone_statue_"
        // followed by 32 hex digits.
        Identifier location = DeathStatue.id("stone_statue_" + key.toString().replace("-", ""));
        minecraft.execute(() -> {
            minecraft.getTextureManager().register(location, new DynamicTexture(() -> location.toString(), stone));
            CACHE.put(key, location);
            LOADING.remove(key);
            DeathStatue.LOGGER.info("Created grayscale statue texture for {}", key);
        });
    }

    private static NativeImage createStoneImage(NativeImage original) {
        NativeImage stone = new NativeImage(original.getWidth(), original.getHeight(), true);
        for (int y = 0; y < original.getHeight(); y++) {
            for (int x = 0; x < original.getWidth(); x++) {
                int pixel = original.getPixel(x, y);
                int alpha = ARGB.alpha(pixel);
                // Weights sum to 100, so the result stays in 0..255; pure white gives 255*100/100
                // = 255.
                int luminance = (ARGB.red(pixel) * 30 + ARGB.green(pixel) * 59 + ARGB.blue(pixel) * 11) / 100;
                // deterministic per-pixel offset in [-4, 4] for a grainy look
                int grain = ((x * 17) + (y * 31) + (x * y)) % 9 - 4;
                // Maps luminance 0..255 onto 82..174 before grain, e.g. luminance 255 gives 82+92
                // = 174, then 170..178 after grain, and black gives 78..86; the result is then
                // held within 70..190.
                int gray = Math.max(70, Math.min(190, 82 + luminance * 92 / 255 + grain));
                // Red and green are lifted by 2 and 1 for a faint warm tint, and the source alpha
                // is kept so transparent skin areas stay transparent.
                stone.setPixel(x, y, ARGB.color(alpha, gray + 2, gray + 1, gray));
            }
        }
        return stone;
    }

    private static InputStream openSkin(Minecraft minecraft, PlayerSkin skin) throws Exception {
        ClientAsset.Texture body = skin.body();
        // A downloaded skin with a non-blank URL is fetched over the network; any other texture is
        // read from the resource manager by its path.
        if (body instanceof ClientAsset.DownloadedTexture downloaded && downloaded.url() != null && !downloaded.url().isBlank()) {
            return URI.create(downloaded.url()).toURL().openStream();
        }
        return minecraft.getResourceManager().open(body.texturePath());
    }
}
