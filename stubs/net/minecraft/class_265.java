// Stand-in for Minecraft 1.21.4, not the game's code: VoxelShape: here a block's shape is a full cube or empty.
package net.minecraft;

public final class class_265 {
    private final boolean empty;

    class_265(boolean empty) { this.empty = empty; }

    public boolean method_1110() { return empty; }
}
