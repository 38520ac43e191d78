// Stand-in for Minecraft 1.21.4, not the game's code: Random, over java.util.Random.
package net.minecraft;

public class class_5819 {
    private final java.util.Random random;

    /**
     * Unlike the game's random, use from two threads at once is not detected here.
     */
    private class_5819(java.util.Random random) { this.random = random; }

    public static class_5819 method_43047() { return new class_5819(new java.util.Random()); }
    public static class_5819 method_43049(long seed) { return new class_5819(new java.util.Random(seed)); }

    public int method_43048(int bound) { return random.nextInt(bound); }
    public float method_43057() { return random.nextFloat(); }
    public double method_43058() { return random.nextDouble(); }
    public boolean method_43056() { return random.nextBoolean(); }
}
