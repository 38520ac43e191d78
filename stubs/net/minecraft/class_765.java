// Stand-in for Minecraft 1.21.4, not the game's code: LightmapTextureManager, as far as its full-bright value.
package net.minecraft;

public final class class_765 {
    /** Full block and sky light, packed. */
    public static final int field_32767 = 15 << 20 | 15 << 4;

    private class_765() {
    }
}
