/*
 * Checks how a stone texture is made from an owner's skin. The texture is built in the background,
 * registered on a tick under death_statue:stone_statue_ followed by the UUID without dashes, and
 * each pixel is regrayed by the formula traced in assertStone. Also checks that an unreadable skin
 * is logged and later retried, that a player with no skin file gets the stone version of the
 * default skin resource, and that the Alex head gets its own stone texture.
 */
package com.minobex.deathstatue.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.minobex.deathstatue.Session;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.PlayerSkinRenderCache;
import net.minecraft.client.renderer.texture.DynamicTexture;
import net.minecraft.resources.Identifier;

import org.junit.jupiter.api.Test;

class StoneSkinTest {
    @Test
    void aSkinBecomesAStoneTexture() throws Exception {
        Session.play(Skin.class);
    }

    @Test
    void unreadableOrResourceSkinsAndTheAlexHead() throws Exception {
        Session.play(Others.class);
    }

    // The owner dies at x 64 0 by the local player Eye; only Ria's pose there is ALEX_OFFERING.
    static UUID grave(String join, int x) {
        if (Minecraft.getInstance() == null) {
            Session.run("join Eye");
        }
        // The first word is the player's name, and the rest of the join string is the skin file
        // path, if any.
        String owner = join.split(" ")[0];
        Session.run("join " + join, "tp " + owner + " " + x + " 64 0", "die " + owner, "tp Eye " + x + " 64 -3");
        return UUID.nameUUIDFromBytes(("OfflinePlayer:" + owner).getBytes());
    }

    static Identifier stone(UUID owner) {
        return Identifier.parse("death_statue:stone_statue_" + owner.toString().replace("-", ""));
    }

    static DynamicTexture texture(Identifier id) {
        return Minecraft.getInstance().getTextureManager().getTexture(id);
    }

    /**
     * Rethrows any checked exception as IllegalStateException, so file and image reads can run
     * inside Runnable.run and lambdas.
     */
    static <T> T io(Callable<T> call) {
        try {
            return call.call();
        } catch (Exception exception) {
            throw new IllegalStateException(exception);
        }
    }

    static void paint(File file) {
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_ARGB);
        for (int i = 0; i < 4096; i++) {
            // The left half (x < 32) is one opaque colour. On the right, the top rows (i < 2048,
            // so y < 32) are another opaque colour, and the bottom quarter is 0, fully
            // transparent.
            image.setRGB(i % 64, i / 64, i % 64 < 32 ? 0xFFC86432 : i < 2048 ? 0xFF204060 : 0);
        }
        io(() -> ImageIO.write(image, "png", file));
    }

    // Gray 82 + luminance * 92 / 255 + a grain of -4..4, red +2, green +1, alpha kept.
    static void assertStone(Identifier id, Object source) {
        BufferedImage image = io(() -> source instanceof File file ? ImageIO.read(file)
                : ImageIO.read(Minecraft.getInstance().getResourceManager().open((Identifier) source)));
        for (int i = 0; i < 4096; i++) {
            int x = i % 64;
            int y = i / 64;
            int p = image.getRGB(x, y);
            // For 0xFFC86432 at 0,0: 200*30 + 100*59 + 50*11 = 12450, /100 = 124, *92/255 = 44.
            // The grain is 0 % 9 - 4 = -4, so gray = 82 + 44 - 4 = 122. A transparent pixel gets
            // 82 plus grain and keeps alpha 0.
            int gray = 82 + ((p >> 16 & 255) * 30 + (p >> 8 & 255) * 59 + (p & 255) * 11) / 100 * 92 / 255 + (x * 17 + y * 31 + x * y) % 9 - 4;
            // The expected pixel is red = gray + 2, green = gray + 1, blue = gray, with the
            // source's alpha kept.
            assertEquals(p & 0xFF000000 | (gray + 2) << 16 | (gray + 1) << 8 | gray, texture(id).getPixels().getPixel(x, y));
        }
    }

    public static final class Skin implements Runnable {
        @Override
        public void run() {
            File file = io(() -> File.createTempFile("skin", ".png"));
            paint(file);
            UUID owner = grave("Pat " + file, 1000);
            String first = Session.run("frame");
            assertTrue(first.contains("text 'Pat'") && !first.contains("model "));
            // Made in the background, registered on a tick.
            ForkJoinPool.commonPool().awaitQuiescence(1, TimeUnit.MINUTES);
            assertNull(StoneSkinCache.get(owner, null));
            assertNull(texture(stone(owner)));
            Session.run("tick");
            assertStone(stone(owner), file);
            assertTrue(Session.run("frame").contains("PosedPlayerModel wide " + stone(owner)));
        }
    }

    public static final class Others implements Runnable {
        @Override
        public void run() {
            File file = io(() -> File.createTempFile("skin", ".png"));
            UUID bad = grave("Bad " + file, 2000);
            // The temp file is empty when the grave is drawn, so reading it fails and the failure
            // names the owner's UUID.
            assertTrue(Session.run("frame", "tick").contains("Could not create stone skin for " + bad));
            paint(file);
            // After the file is painted, later frames retry the read and the stone skin appears.
            assertTrue(Session.run("frame", "tick", "frame").contains("PosedPlayerModel wide " + stone(bad)));
            // Ria joins without a skin file, so her statue uses the default skin for her UUID.
            UUID owner = grave("Ria", 3000);
            Identifier alex = Identifier.parse("death_statue:stone_statue_alex_offering_head");
            assertNull(texture(alex));
            // The Alex head texture is missing at first and appears on the slim head model after a
            // few frames and ticks.
            assertTrue(Session.run("frame", "tick", "frame", "tick", "frame").contains("model AlexHeadModel slim " + alex));
            assertStone(alex, Identifier.parse("minecraft:textures/entity/player/slim/alex.png"));
            assertStone(stone(owner), PlayerSkinRenderCache.defaultSkin(owner).body().texturePath());
        }
    }
}
