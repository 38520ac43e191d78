// Stand-in for Minecraft 1.21.4, not the game's code: BlockRenderManager, for its BlockModels.
package net.minecraft;

public class class_776 {
    private final class_773 field_4168;

    public class_776(class_773 models) { field_4168 = models; }

    public class_773 method_3351() { return field_4168; }
}
