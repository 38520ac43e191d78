// Stand-in for Minecraft 1.21.4, not the game's code: ChunkStatus (only FULL).
package net.minecraft;

public final class class_2806 {
    public static final class_2806 field_12803 = new class_2806();

    private class_2806() {
    }
}
