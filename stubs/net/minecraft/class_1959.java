// Stand-in for Minecraft 1.21.4, not the game's code: Biome: only whether it is cold.
package net.minecraft;

public class class_1959 {
    private final boolean cold;

    public class_1959(boolean cold) { this.cold = cold; }

    public boolean method_33599(class_2338 pos, int seaLevel) { return cold; }
}
