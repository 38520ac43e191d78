// Stand-in for Minecraft 1.21.4, not the game's code: Blocks, the ones the mod, the example and the tests use.
package net.minecraft;

/**
 * Each block's shape is a full cube or empty; powder snow here always collides as a full cube,
 * while the game gives it an empty shape for most entities.
 */
public final class class_2246 {
    public static final class_2248 field_10124 = register("air", new class_2248(false, true, true, null));
    public static final class_2248 field_10340 = register("stone", new class_2248(true, false, false, null));
    public static final class_2248 field_10566 = register("dirt", new class_2248(true, false, false, null));
    public static final class_2248 field_10219 = register("grass_block", new class_2248(true, false, false, null));
    public static final class_2248 field_10503 = register("oak_leaves", new class_2248(true, false, false, class_3481.field_15503));
    public static final class_2248 field_9988 = register("spruce_leaves", new class_2248(true, false, false, class_3481.field_15503));
    public static final class_2248 field_42731 = register("cherry_leaves", new class_2248(true, false, false, class_3481.field_15503));
    public static final class_2248 field_10597 = register("vine", new class_2541());
    public static final class_2248 field_28675 = register("cave_vines", new class_5805());
    public static final class_2248 field_10382 = register("water", new class_2404(class_3612.field_15910));
    public static final class_2248 field_10164 = register("lava", new class_2404(class_3612.field_15908));
    /** A single snow layer: no collision, replaceable. */
    public static final class_2248 field_10477 = register("snow", new class_2248(false, true, false, null));
    public static final class_2248 field_10491 = register("snow_block", new class_2248(true, false, false, null));
    public static final class_2248 field_27879 = register("powder_snow", new class_2248(true, false, false, null));

    private class_2246() {
    }

    private static class_2248 register(String id, class_2248 block) {
        return class_2378.method_10230(class_7923.field_41175, class_2960.method_60655("minecraft", id), block);
    }
}
