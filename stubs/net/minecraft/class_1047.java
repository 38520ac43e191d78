// Stand-in for Minecraft 1.21.4, not the game's code: MissingSprite: a black and magenta checkerboard.
package net.minecraft;

public final class class_1047 {
    private static final class_2960 field_5219 = class_2960.method_60655("minecraft", "missingno");

    private class_1047() {
    }

    public static class_2960 method_4539() { return field_5219; }

    public static class_7764 method_45805() {
        class_1011 image = new class_1011(16, 16, false);
        for (int y = 0; y < 16; y++) {
            for (int x = 0; x < 16; x++) image.method_61941(x, y, ((x < 8) ^ (y < 8)) ? 0xFFF800F8 : 0xFF000000);
        }
        return new class_7764(field_5219, image);
    }
}
