// Stand-in for Minecraft 1.21.4, not the game's code: MinecraftClient: the one client, its world, player, options,
// particles, textures, block colours, camera and screen. A window of 400 x 240 scaled pixels.
package net.minecraft;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;

public class class_310 {
    private static class_310 instance;
    public final class_315 field_1690 = new class_315();
    public final class_702 field_1713;
    public final class_757 field_1773 = new class_757();
    public class_638 field_1687;
    public class_746 field_1724;
    public class_437 field_1755;
    /** Whether the game is paused; public here for the host. */
    public boolean field_1734;
    private final class_1060 textureManager = new class_1060();
    private final class_324 blockColors = class_324.method_1689();
    private final class_776 blockRenderManager = new class_776(new class_773(textureManager));
    private final class_634 networkHandler = new class_634(this);

    public class_310() {
        instance = this;
        field_1713 = new class_702(null, textureManager);
    }

    public static class_310 method_1551() { return instance; }

    public class_1060 method_1531() { return textureManager; }
    public class_324 method_1505() { return blockColors; }
    public class_776 method_1541() { return blockRenderManager; }
    public class_634 method_1562() { return networkHandler; }
    public boolean method_1493() { return field_1734; }

    /** Joins (or with null leaves) a world; the particles of the old one go. Public here for the host. */
    public void method_18097(class_638 world) {
        field_1687 = world;
        field_1713.method_3045(world);
    }

    public void method_1507(class_437 screen) {
        if (field_1755 != null) field_1755.method_25432();
        field_1755 = screen;
        if (screen != null) screen.method_25423(this, 400, 240);
    }

    /** One client tick, as far as the mod sees it: Fabric's END_CLIENT_TICK, then the particles' tick unless paused. */
    public void method_1574() {
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);
        if (!field_1734) field_1713.method_3057();
    }
}
