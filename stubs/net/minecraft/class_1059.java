// Stand-in for Minecraft 1.21.4, not the game's code: SpriteAtlasTexture. A sprite comes from the PNG on the classpath,
// assets/<namespace>/textures/particle/<path>.png for the particle atlas and
// assets/<namespace>/textures/<path>.png for the block atlas; with no PNG it is the missing sprite.
package net.minecraft;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.HashMap;
import java.util.Map;

public class class_1059 extends class_1044 {
    public static final class_2960 field_5275 = class_2960.method_60655("minecraft", "textures/atlas/blocks.png");
    public static final class_2960 field_17898 = class_2960.method_60655("minecraft", "textures/atlas/particles.png");
    private final class_2960 field_21749;
    private final Map<class_2960, class_1058> field_5280 = new HashMap<>();

    public class_1059(class_2960 id) { field_21749 = id; }

    public class_2960 method_24106() { return field_21749; }

    public class_1058 method_4608(class_2960 id) { return field_5280.computeIfAbsent(id, this::load); }

    private class_1058 load(class_2960 id) {
        String folder = field_21749.equals(field_17898) ? "/textures/particle/" : "/textures/";
        String file = "assets/" + id.method_12836() + folder + id.method_12832() + ".png";
        try (InputStream in = class_1059.class.getClassLoader().getResourceAsStream(file)) {
            class_7764 contents = in == null ? class_1047.method_45805() : new class_7764(id, class_1011.method_4309(in));
            return new class_1058(field_21749, contents, contents.method_45807(), contents.method_45815(), 0, 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
