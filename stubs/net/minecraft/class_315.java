// Stand-in for Minecraft 1.21.4, not the game's code: GameOptions (only the particle setting).
package net.minecraft;

import java.util.Optional;

public class class_315 {
    /**
     * Labels use constant names here; Minecraft shows each mode's translated text.
     */
    private final class_7172<class_4066> field_1882 = new class_7172<>("options.particles", class_7172.method_42717(class_2561.method_43471("options.particles")),
            (caption, value) -> method_41783(caption, class_2561.method_43470(value.name())), Optional::of, class_4066.field_18197, value -> { });

    public class_7172<class_4066> method_42475() { return field_1882; }

    public static class_2561 method_41783(class_2561 prefix, class_2561 value) {
        return class_2561.method_43470(prefix.getString() + ": " + value.getString());
    }
}
