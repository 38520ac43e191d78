// Stand-in for Minecraft 1.21.4, not the game's code: ClientPlayerEntity (player-sized).
package net.minecraft;

public class class_746 extends class_1309 {
    public class_746() { super(0.6F, 1.8F); }
}
