// Stand-in for Minecraft 1.21.4, not the game's code: SoundCategory (only BLOCKS).
package net.minecraft;

public enum class_3419 {
    field_15245
}
