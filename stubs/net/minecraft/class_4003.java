// Stand-in for Minecraft 1.21.4, not the game's code: SpriteBillboardParticle.
package net.minecraft;

public abstract class class_4003 extends class_3940 {
    public class_1058 field_17886;

    protected class_4003(class_638 world, double x, double y, double z) { super(world, x, y, z); }

    public void method_18141(class_1058 sprite) { field_17886 = sprite; }

    @Override protected float method_18133() { return field_17886.method_4594(); }
    @Override protected float method_18134() { return field_17886.method_4577(); }
    @Override protected float method_18135() { return field_17886.method_4593(); }
    @Override protected float method_18136() { return field_17886.method_4575(); }
}
