// Stand-in for Minecraft 1.21.4, not the game's code: AbstractTexture.
package net.minecraft;

public abstract class class_1044 {
}
