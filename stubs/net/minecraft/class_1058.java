// Stand-in for Minecraft 1.21.4, not the game's code: Sprite; each sprite here fills its own texture (UV 0..1).
package net.minecraft;

public class class_1058 {
    private final class_2960 field_40552;
    private final class_7764 field_40553;

    public class_1058(class_2960 atlasId, class_7764 contents, int atlasWidth, int atlasHeight, int x, int y) {
        field_40552 = atlasId;
        field_40553 = contents;
    }

    public class_7764 method_45851() { return field_40553; }
    public float method_4594() { return 0.0F; }
    public float method_4577() { return 1.0F; }
    public float method_4593() { return 0.0F; }
    public float method_4575() { return 1.0F; }
}
