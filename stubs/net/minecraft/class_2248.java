// Stand-in for Minecraft 1.21.4, not the game's code: Block, with plain settings (in place of AbstractBlock.Settings): a full or empty collision
// shape, replaceable, air, the one tag it is in, and the fluid a fluid block holds.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_2248 extends class_4970 {
    final boolean solid, replaceable, air;
    final class_6862<class_2248> tag;
    class_3609 fluid;
    private class_2680 defaultState;

    public class_2248(boolean solid, boolean replaceable, boolean air, class_6862<class_2248> tag) {
        this.solid = solid;
        this.replaceable = replaceable;
        this.air = air;
        this.tag = tag;
    }

    /** The properties a new state starts with. */
    protected Map<class_2769<?>, Comparable<?>> defaultEntries() { return new HashMap<>(); }

    public class_2680 method_9564() {
        if (defaultState == null) {
            class_3610 f = fluid == null ? class_3612.field_15906.method_15785() : fluid.method_15729(false);
            defaultState = new class_2680(this, defaultEntries(), f);
        }
        return defaultState;
    }

    @Override public String toString() { return "Block{" + class_7923.field_41175.method_10221(this) + "}"; }
}
