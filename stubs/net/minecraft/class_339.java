// Stand-in for Minecraft 1.21.4, not the game's code: ClickableWidget: a placed, labelled box.
package net.minecraft;

public abstract class class_339 implements class_364, class_4068 {
    private final int x, y, width, height;
    private final class_2561 message;

    public class_339(int x, int y, int width, int height, class_2561 message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    public int method_46426() { return x; }
    public int method_46427() { return y; }
    public int method_25368() { return width; }
    public int method_25364() { return height; }
    public class_2561 method_25369() { return message; }

    /**
     * Draws nothing here; Minecraft renders the widget and tracks hovering.
     */
    @Override public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
    }
}
