// Stand-in for the host: blaze3d's image, ARGB pixels read and written as PNG through ImageIO.
package com.mojang.blaze3d.platform;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Path;

import javax.imageio.ImageIO;

public final class NativeImage implements AutoCloseable {
    private final BufferedImage image;

    public NativeImage(int width, int height, boolean useCalloc) {
        this.image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
    }

    public static NativeImage read(InputStream stream) throws IOException {
        BufferedImage read = ImageIO.read(stream);
        if (read == null) {
            throw new IOException("Not a readable image");
        }
        NativeImage image = new NativeImage(read.getWidth(), read.getHeight(), false);
        image.image.getGraphics().drawImage(read, 0, 0, null);
        return image;
    }

    public int getWidth() {
        return image.getWidth();
    }

    public int getHeight() {
        return image.getHeight();
    }

    public int getPixel(int x, int y) {
        return image.getRGB(x, y);
    }

    public void setPixel(int x, int y, int argb) {
        image.setRGB(x, y, argb);
    }

    public void writeToFile(Path path) throws IOException {
        ImageIO.write(image, "png", path.toFile());
    }

    /**
     * close frees nothing in this stub, unlike blaze3d's NativeImage, whose close releases its
     * native pixel memory.
     */
    @Override
    public void close() {
    }
}
