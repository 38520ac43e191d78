// Stand-in for Minecraft 1.21.4, not the game's code: SimpleParticleType, named so a recorded effect can be told apart.
package net.minecraft;

public class class_2400 implements class_2394 {
    private final String name;

    public class_2400(String name) { this.name = name; }

    @Override public String toString() { return name; }
}
