// Stand-in for Minecraft 1.21.4, not the game's code: ClientChunkManager: the loaded chunks by position.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_631 {
    private final Map<Long, class_2818> chunks = new HashMap<>();
    private final int sectionCount;

    public class_631(class_638 world, int loadDistance) {
        sectionCount = (world.method_31600() - world.method_31607() + 1) >> 4;
    }

    public class_2818 method_2857(int x, int z, class_2806 status, boolean create) {
        long key = (long) x << 32 | (z & 0xFFFFFFFFL);
        return create ? chunks.computeIfAbsent(key, k -> new class_2818(sectionCount)) : chunks.get(key);
    }
}
