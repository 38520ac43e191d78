// Stand-in for Minecraft 1.21.4, not the game's code: MathHelper.
package net.minecraft;

public final class class_3532 {
    public static final float field_29844 = (float) Math.PI;
    public static final float field_29845 = (float) (Math.PI / 2.0);
    public static final float field_29846 = (float) (Math.PI * 2.0);

    private class_3532() {
    }

    public static double method_15350(double v, double min, double max) { return v < min ? min : Math.min(v, max); }
    public static float method_15363(float v, float min, float max) { return v < min ? min : Math.min(v, max); }
    public static float method_15355(float v) { return (float) Math.sqrt(v); }
    public static int method_15357(double v) { return (int) Math.floor(v); }
    /**
     * Exact here; Minecraft's sin and cos read a precomputed lookup table, so game results differ
     * slightly.
     */
    public static float method_15362(float v) { return (float) Math.cos(v); }
    public static float method_15374(float v) { return (float) Math.sin(v); }
    public static double method_16436(double delta, double start, double end) { return start + delta * (end - start); }
    public static float method_16439(float delta, float start, float end) { return start + delta * (end - start); }
}
