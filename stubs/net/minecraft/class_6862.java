// Stand-in for Minecraft 1.21.4, not the game's code: TagKey; here a block or fluid names the one tag it is in.
package net.minecraft;

public final class class_6862<T> {
    private final class_2960 id;

    class_6862(class_2960 id) { this.id = id; }

    @Override public String toString() { return "#" + id; }
}
