// Stand-in for Minecraft 1.21.4, not the game's code: CaveVinesHeadBlock.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_5805 extends class_2248 implements class_5803 {
    public class_5805() { super(false, false, false, null); }

    /**
     * Lacks the AGE property Minecraft's state has.
     */
    @Override protected Map<class_2769<?>, Comparable<?>> defaultEntries() {
        Map<class_2769<?>, Comparable<?>> entries = new HashMap<>();
        entries.put(field_28688, false);
        return entries;
    }
}
