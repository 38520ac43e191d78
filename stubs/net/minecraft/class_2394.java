// Stand-in for Minecraft 1.21.4, not the game's code: ParticleEffect.
package net.minecraft;

public interface class_2394 {
}
