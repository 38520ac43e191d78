// Stand-in for Minecraft 1.21.4, not the game's code: ParticleTypes (only the two the mod shows).
package net.minecraft;

public final class class_2398 {
    public static final class_2400 field_11251 = new class_2400("smoke");
    public static final class_2400 field_27783 = new class_2400("field_27783");

    private class_2398() {
    }
}
