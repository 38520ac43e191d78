// Stand-in for Minecraft 1.21.4, not the game's code: NativeImage, held as ARGB ints and read from PNG with ImageIO.
package net.minecraft;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;

import javax.imageio.ImageIO;

/**
 * Pixel reads and writes have no bounds check, so an x past the width lands in the next row, where
 * NativeImage throws.
 */
public class class_1011 {
    private final int width, height;
    private final int[] pixels;

    public class_1011(int width, int height, boolean useStb) {
        this.width = width;
        this.height = height;
        pixels = new int[width * height];
    }

    public static class_1011 method_4309(InputStream in) throws IOException {
        BufferedImage image = ImageIO.read(in);
        class_1011 out = new class_1011(image.getWidth(), image.getHeight(), false);
        image.getRGB(0, 0, out.width, out.height, out.pixels, 0, out.width);
        return out;
    }

    public int method_4307() { return width; }
    public int method_4323() { return height; }
    public int method_61940(int x, int y) { return pixels[y * width + x]; }
    public void method_61941(int x, int y, int argb) { pixels[y * width + x] = argb; }
}
