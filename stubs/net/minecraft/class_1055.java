// Stand-in for Minecraft 1.21.4, not the game's code: TextureStitcher, for its Stitchable.
package net.minecraft;

public class class_1055 {
    public interface class_7769 {
        int method_45807();

        int method_45815();

        class_2960 method_45816();
    }
}
