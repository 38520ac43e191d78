// Stand-in for Minecraft 1.21.4, not the game's code: CaveVines.
package net.minecraft;

public interface class_5803 {
    class_2746 field_28688 = new class_2746("berries");

    static boolean method_33618(class_2680 state) {
        return state.method_28498(field_28688) && state.method_11654(field_28688);
    }
}
