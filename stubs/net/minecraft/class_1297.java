// Stand-in for Minecraft 1.21.4, not the game's code: Entity: a position, the previous one, a box of fixed size,
// and movement resolved against full-block collision shapes.
package net.minecraft;

import java.util.List;

/**
 * Movement ignores the entity and the collision list, treats every non-empty block shape as a full
 * cube, and always goes Y, X, Z, while the game moves along Z before X when Z is the larger.
 */
public class class_1297 {
    public double field_6014, field_5969;
    private double x, y, z;
    private final float width, height;

    public class_1297(float width, float height) {
        this.width = width;
        this.height = height;
    }

    public double method_23317() { return x; }
    public double method_23318() { return y; }
    public double method_23321() { return z; }

    public void method_5814(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /** Makes the previous position the current one, as each tick begins. */
    public void method_22862() {
        field_6014 = x;
        field_5969 = z;
    }

    public class_238 method_5829() { return new class_238(x - width / 2, y, z - width / 2, x + width / 2, y + height, z + width / 2); }
    public class_2338 method_24515() { return class_2338.method_49637(x, y, z); }
    public boolean method_7325() { return false; }

    /** The movement that the box can make: Y first, then X, then Z, each stopped at the first solid block. */
    public static class_243 method_20736(class_1297 entity, class_243 movement, class_238 box, class_1937 world, List<class_265> collisions) {
        double dy = clip(world, box, 1, movement.field_1351);
        box = box.method_989(0, dy, 0);
        double dx = clip(world, box, 0, movement.field_1352);
        box = box.method_989(dx, 0, 0);
        double dz = clip(world, box, 2, movement.field_1350);
        return new class_243(dx, dy, dz);
    }

    private static double clip(class_1937 world, class_238 box, int axis, double d) {
        if (d == 0) return 0;
        double[] lo = {box.field_1323, box.field_1322, box.field_1321};
        double[] hi = {box.field_1320, box.field_1325, box.field_1324};
        int[] from = new int[3], to = new int[3];
        for (int a = 0; a < 3; a++) {
            from[a] = class_3532.method_15357(lo[a] + (a == axis && d < 0 ? d : 0));
            to[a] = class_3532.method_15357(hi[a] + (a == axis && d > 0 ? d : 0) - 1.0E-7);
        }
        class_2338.class_2339 pos = new class_2338.class_2339();
        for (int bx = from[0]; bx <= to[0]; bx++) {
            for (int by = from[1]; by <= to[1]; by++) {
                for (int bz = from[2]; bz <= to[2]; bz++) {
                    if (world.method_8320(pos.method_10103(bx, by, bz)).method_26220(world, pos).method_1110()) continue;
                    int[] b = {bx, by, bz};
                    boolean beside = false;
                    for (int a = 0; a < 3; a++) {
                        if (a != axis && (b[a] + 1 <= lo[a] + 1.0E-7 || b[a] >= hi[a] - 1.0E-7)) beside = true;
                    }
                    if (beside) continue;
                    if (d > 0 && b[axis] >= hi[axis] - 1.0E-7) d = Math.min(d, b[axis] - hi[axis]);
                    else if (d < 0 && b[axis] + 1 <= lo[axis] + 1.0E-7) d = Math.max(d, b[axis] + 1 - lo[axis]);
                }
            }
        }
        return d;
    }
}
