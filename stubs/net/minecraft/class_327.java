// Stand-in for Minecraft 1.21.4, not the game's code: TextRenderer.
package net.minecraft;

public class class_327 {
}
