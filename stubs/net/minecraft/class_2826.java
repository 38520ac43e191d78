// Stand-in for Minecraft 1.21.4, not the game's code: ChunkSection: 16x16x16 block states.
package net.minecraft;

import java.util.Arrays;
import java.util.function.Predicate;

public class class_2826 {
    private final class_2680[] states = new class_2680[4096];
    private int nonEmpty;

    public class_2826() { Arrays.fill(states, class_2246.field_10124.method_9564()); }

    public class_2680 method_12254(int x, int y, int z) { return states[y << 8 | z << 4 | x]; }

    /**
     * The game also locks here and counts ticking blocks and fluids; this stub counts non-air
     * states only.
     */
    public class_2680 method_16675(int x, int y, int z, class_2680 state) {
        class_2680 old = states[y << 8 | z << 4 | x];
        states[y << 8 | z << 4 | x] = state;
        nonEmpty += (state.method_26215() ? 0 : 1) - (old.method_26215() ? 0 : 1);
        return old;
    }

    public boolean method_38292() { return nonEmpty == 0; }

    public boolean method_19523(Predicate<class_2680> predicate) {
        for (class_2680 state : states) if (predicate.test(state)) return true;
        return false;
    }
}
