// Stand-in for Minecraft 1.21.4, not the game's code: ClientPlayPacketListener (only explosions).
package net.minecraft;

public interface class_2602 {
    void method_11124(class_2664 packet);
}
