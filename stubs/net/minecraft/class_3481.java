// Stand-in for Minecraft 1.21.4, not the game's code: BlockTags (only LEAVES).
package net.minecraft;

public final class class_3481 {
    public static final class_6862<class_2248> field_15503 = new class_6862<>(class_2960.method_60655("minecraft", "leaves"));

    private class_3481() {
    }
}
