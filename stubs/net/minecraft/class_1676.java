// Stand-in for Minecraft 1.21.4, not the game's code: ProjectileEntity (arrow-sized).
package net.minecraft;

public class class_1676 extends class_1297 {
    public class_1676() { super(0.5F, 0.5F); }
}
