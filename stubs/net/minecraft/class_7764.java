// Stand-in for Minecraft 1.21.4, not the game's code: SpriteContents. Mixin is not applied here, so this class
// implements the mod's SpriteContentsAccessor itself, as the accessor mixin would make it.
package net.minecraft;

import com.od105.leafdrift.mixin.SpriteContentsAccessor;

public class class_7764 implements class_1055.class_7769, SpriteContentsAccessor {
    private final class_2960 field_40536;
    private final class_1011 field_40539;

    public class_7764(class_2960 id, class_1011 image) {
        field_40536 = id;
        field_40539 = image;
    }

    @Override public int method_45807() { return field_40539.method_4307(); }
    @Override public int method_45815() { return field_40539.method_4323(); }
    @Override public class_2960 method_45816() { return field_40536; }
    @Override public class_1011 leafdrift$originalImage() { return field_40539; }
}
