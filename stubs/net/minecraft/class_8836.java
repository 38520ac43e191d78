// Stand-in for Minecraft 1.21.4, not the game's code: VehicleEntity (boat-sized).
package net.minecraft;

public class class_8836 extends class_1297 {
    public class_8836() { super(1.375F, 0.5625F); }
}
