// Stand-in for Minecraft 1.21.4, not the game's code: BooleanProperty.
package net.minecraft;

public class class_2746 extends class_2769<Boolean> {
    public class_2746(String name) { super(name, Boolean.class); }
}
