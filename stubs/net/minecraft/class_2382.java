// Stand-in for Minecraft 1.21.4, not the game's code: Vec3i.
package net.minecraft;

public class class_2382 {
    protected int x, y, z;

    public class_2382(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public int method_10263() { return x; }
    public int method_10264() { return y; }
    public int method_10260() { return z; }

    public int method_19455(class_2382 o) { return Math.abs(o.x - x) + Math.abs(o.y - y) + Math.abs(o.z - z); }

    @Override public boolean equals(Object o) { return o instanceof class_2382 v && v.x == x && v.y == y && v.z == z; }
    @Override public int hashCode() { return (y + z * 31) * 31 + x; }
    /**
     * Gives [x, y, z], unlike the game's form with the class name and x=, y=, z= pairs.
     */
    @Override public String toString() { return "[" + x + ", " + y + ", " + z + "]"; }
}
