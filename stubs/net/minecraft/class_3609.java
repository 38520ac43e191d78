// Stand-in for Minecraft 1.21.4, not the game's code: FlowableFluid: water or lava, its level and FALLING held in the state.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_3609 extends class_3611 {
    public static final class_2746 field_15902 = new class_2746("falling");
    class_2248 block;

    class_3609(class_6862<class_3611> tag) { super(tag); }

    public class_3610 method_15729(boolean falling) { return method_15728(8, falling); }

    public class_3610 method_15728(int level, boolean falling) {
        Map<class_2769<?>, Comparable<?>> entries = new HashMap<>();
        entries.put(field_15902, falling);
        return new class_3610(this, level, entries);
    }
}
