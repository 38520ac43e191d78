// Stand-in for Minecraft 1.21.4, not the game's code: FluidState: height from its level (full under the same fluid), flow towards lower or open sides.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public final class class_3610 extends class_2688<class_3611, class_3610> {
    private static final int[][] SIDES = {{1, 0}, {-1, 0}, {0, 1}, {0, -1}};
    private final int level;

    public class_3610(class_3611 fluid, int level, Map<class_2769<?>, Comparable<?>> entries) {
        super(fluid, entries);
        this.level = level;
    }

    @Override protected class_3610 copyWith(Map<class_2769<?>, Comparable<?>> entries) { return new class_3610(owner, level, entries); }

    public class_3611 method_15772() { return owner; }
    public boolean method_15769() { return owner.tag == null; }
    public boolean method_15767(class_6862<class_3611> tag) { return owner.tag == tag; }
    public int method_15761() { return level; }

    public class_2680 method_15759() {
        return owner instanceof class_3609 f ? new class_2680(f.block, new HashMap<>(), this) : class_2246.field_10124.method_9564();
    }

    public float method_15763(class_1922 world, class_2338 pos) {
        return !method_15769() && world.method_8316(pos.method_10084()).owner == owner ? 1.0F : level / 9.0F;
    }

    public class_243 method_15758(class_1922 world, class_2338 pos) {
        float height = method_15763(world, pos);
        double vx = 0, vz = 0;
        for (int[] side : SIDES) {
            class_2338 at = new class_2338(pos.method_10263() + side[0], pos.method_10264(), pos.method_10260() + side[1]);
            class_3610 other = world.method_8316(at);
            double drop;
            if (other.owner == owner) {
                drop = height - other.method_15763(world, at);
            } else if (other.method_15769() && world.method_8320(at).method_26220(world, at).method_1110()) {
                // An open side pulls by the full height here; Minecraft pulls only if fluid lies
                // below that side.
                drop = height;
            } else {
                continue;
            }
            vx += side[0] * drop;
            vz += side[1] * drop;
        }
        double length = Math.sqrt(vx * vx + vz * vz);
        // FALLING is ignored here; Minecraft adds a downward part for falling fluid by solid
        // sides.
        return length < 1.0E-6 ? class_243.field_1353 : new class_243(vx / length, 0, vz / length);
    }
}
