// Stand-in for Minecraft 1.21.4, not the game's code: TextureManager, holding the particle and block atlases.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_1060 {
    private final Map<class_2960, class_1044> field_5286 = new HashMap<>();

    public class_1060() {
        field_5286.put(class_1059.field_17898, new class_1059(class_1059.field_17898));
        field_5286.put(class_1059.field_5275, new class_1059(class_1059.field_5275));
    }

    public class_1044 method_4619(class_2960 id) { return field_5286.get(id); }
}
