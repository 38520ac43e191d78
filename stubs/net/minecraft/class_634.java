// Stand-in for Minecraft 1.21.4, not the game's code: ClientPlayNetworkHandler. Mixin is not applied here, so
// onExplosion ends by calling ClientExplosionMixin's handler, as its injection at TAIL does.
package net.minecraft;

import com.od105.leafdrift.mixin.ClientExplosionMixin;

import java.lang.reflect.Method;

import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

public class class_634 implements class_2602 {
    public class_634(class_310 client) {
    }

    @Override public void method_11124(class_2664 packet) {
        // The game shows the blast here; the stand-in has nothing to show.
        try {
            Method handler = ClientExplosionMixin.class.getDeclaredMethod("leafdrift$leavesOnExplosion", class_2664.class, CallbackInfo.class);
            handler.setAccessible(true);
            handler.invoke(new ClientExplosionMixin(), packet, new CallbackInfo("method_11124", false));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
