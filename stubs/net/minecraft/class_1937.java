// Stand-in for Minecraft 1.21.4, not the game's code: World; everything a world holds is kept by class_638 here.
package net.minecraft;

public abstract class class_1937 implements class_1920 {
}
