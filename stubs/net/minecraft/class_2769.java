// Stand-in for Minecraft 1.21.4, not the game's code: Property.
package net.minecraft;

public class class_2769<T extends Comparable<T>> {
    private final String name;

    public class_2769(String name, Class<T> type) { this.name = name; }

    @Override public String toString() { return name; }
}
