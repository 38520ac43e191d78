// Stand-in for Minecraft 1.21.4, not the game's code: LivingEntity.
package net.minecraft;

public class class_1309 extends class_1297 {
    public class_1309(float width, float height) { super(width, height); }
}
