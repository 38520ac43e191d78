// Stand-in for Minecraft 1.21.4, not the game's code: WorldChunk.
package net.minecraft;

public class class_2818 extends class_2791 {
    public class_2818(int sectionCount) { super(sectionCount); }
}
