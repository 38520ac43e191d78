// Stand-in for Minecraft 1.21.4, not the game's code: ParticlesMode.
package net.minecraft;

public enum class_4066 {
    field_18197,
    field_18198,
    field_18199
}
