// Stand-in for Minecraft 1.21.4, not the game's code: BlockModels: a block's particle sprite is block/<its path> in the block atlas.
package net.minecraft;

public class class_773 {
    private final class_1059 atlas;

    public class_773(class_1060 textures) { atlas = (class_1059) textures.method_4619(class_1059.field_5275); }

    public class_1058 method_3339(class_2680 state) {
        class_2960 id = class_7923.field_41175.method_10221(state.method_26204());
        return atlas.method_4608(class_2960.method_60655(id.method_12836(), "block/" + id.method_12832()));
    }
}
