// Stand-in for Minecraft 1.21.4, not the game's code: Chunk.
package net.minecraft;

public abstract class class_2791 {
    private final class_2826[] sections;

    protected class_2791(int sectionCount) {
        sections = new class_2826[sectionCount];
        for (int i = 0; i < sectionCount; i++) sections[i] = new class_2826();
    }

    public class_2826[] method_12006() { return sections; }
}
