// Stand-in for Minecraft 1.21.4, not the game's code: DefaultedRegistry.
package net.minecraft;

public class class_7922<T> extends class_2378<T> {
}
