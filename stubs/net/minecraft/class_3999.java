// Stand-in for Minecraft 1.21.4, not the game's code: ParticleTextureSheet.
package net.minecraft;

public final class class_3999 {
    public static final class_3999 field_17829 = new class_3999();

    private class_3999() {
    }
}
