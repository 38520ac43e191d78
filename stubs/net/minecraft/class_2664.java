// Stand-in for Minecraft 1.21.4, not the game's code: ExplosionS2CPacket (only its centre).
package net.minecraft;

public record class_2664(class_243 comp_2883) {
}
