// Stand-in for Minecraft 1.21.4, not the game's code: VineBlock.
package net.minecraft;

public class class_2541 extends class_2248 {
    public class_2541() { super(false, true, false, null); }
}
