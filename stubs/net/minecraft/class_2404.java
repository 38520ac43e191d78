// Stand-in for Minecraft 1.21.4, not the game's code: FluidBlock.
package net.minecraft;

public class class_2404 extends class_2248 {
    public class_2404(class_3609 fluid) {
        super(false, true, false, null);
        this.fluid = fluid;
        fluid.block = this;
    }
}
