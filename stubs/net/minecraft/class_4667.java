// Stand-in for Minecraft 1.21.4, not the game's code: GameOptionsScreen: a body list of options; closing goes back to the parent.
package net.minecraft;

public abstract class class_4667 extends class_437 {
    protected final class_437 field_21335;
    protected final class_315 field_21336;
    protected class_353 field_51824;

    public class_4667(class_437 parent, class_315 gameOptions, class_2561 title) {
        super(title);
        field_21335 = parent;
        field_21336 = gameOptions;
    }

    @Override protected void method_25426() {
        field_51824 = method_37063(new class_353(field_22787, field_22789, this));
        method_60325();
    }

    protected abstract void method_60325();

    @Override public void method_25419() { field_22787.method_1507(field_21335); }
}
