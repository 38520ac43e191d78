// Stand-in for Minecraft 1.21.4, not the game's code: OptionListWidget; it keeps the options rather than building widget rows.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_353 implements class_364, class_4068 {
    public final List<class_7172<?>> options = new ArrayList<>();

    public class_353(class_310 client, int width, class_4667 screen) {
    }

    public void method_20408(class_7172<?>... options) { this.options.addAll(List.of(options)); }

    @Override public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
    }
}
