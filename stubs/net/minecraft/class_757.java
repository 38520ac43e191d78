// Stand-in for Minecraft 1.21.4, not the game's code: GameRenderer, for its camera.
package net.minecraft;

public class class_757 {
    private final class_4184 field_18765 = new class_4184();

    public class_4184 method_19418() { return field_18765; }
}
