// Stand-in for Minecraft 1.21.4, not the game's code: BlockColors: a table of tints; -1 for an untinted block.
package net.minecraft;

import java.util.IdentityHashMap;
import java.util.Map;

public class class_324 {
    private final Map<class_2248, Integer> tints = new IdentityHashMap<>();

    public static class_324 method_1689() {
        class_324 colors = new class_324();
        colors.tints.put(class_2246.field_10219, 0x91BD59);
        colors.tints.put(class_2246.field_10503, 0x48B518);
        colors.tints.put(class_2246.field_10597, 0x48B518);
        colors.tints.put(class_2246.field_9988, 0x619961);
        return colors;
    }

    public int method_1697(class_2680 state, class_1920 world, class_2338 pos, int tintIndex) {
        return tints.getOrDefault(state.method_26204(), -1);
    }
}
