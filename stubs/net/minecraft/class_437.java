// Stand-in for Minecraft 1.21.4, not the game's code: Screen: its children, laid out by init.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_437 implements class_4068 {
    protected final class_2561 field_22785;
    protected class_310 field_22787;
    public int field_22789, field_22790;
    protected class_327 field_22793;
    private final List<class_364> field_22786 = new ArrayList<>();

    protected class_437(class_2561 title) { field_22785 = title; }

    public final void method_25423(class_310 client, int width, int height) {
        field_22787 = client;
        // A new text renderer is made here; Minecraft uses the client's shared one.
        field_22793 = new class_327();
        field_22789 = width;
        field_22790 = height;
        field_22786.clear();
        method_25426();
    }

    protected void method_25426() {
    }

    protected <T extends class_364 & class_4068> T method_37063(T child) {
        field_22786.add(child);
        return child;
    }

    public List<? extends class_364> method_25396() { return field_22786; }
    public class_2561 method_25440() { return field_22785; }

    @Override public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        for (class_364 child : field_22786) ((class_4068) child).method_25394(context, mouseX, mouseY, delta);
    }

    public void method_25419() { field_22787.method_1507(null); }

    public void method_25432() {
    }
}
