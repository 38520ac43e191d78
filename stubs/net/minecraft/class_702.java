// Stand-in for Minecraft 1.21.4, not the game's code: ParticleManager: ticks the particles and drops dead ones;
// new ones join after the tick, as in the game.
package net.minecraft;

import java.util.ArrayDeque;
import java.util.IdentityHashMap;
import java.util.Map;
import java.util.Queue;

public class class_702 {
    public final Map<class_3999, Queue<class_703>> field_3830 = new IdentityHashMap<>();
    private final Queue<class_703> field_3836 = new ArrayDeque<>();

    public class_702(class_638 world, class_1060 textureManager) {
    }

    public void method_3045(class_638 world) {
        field_3830.clear();
        field_3836.clear();
    }

    public void method_3058(class_703 particle) { field_3836.add(particle); }

    public void method_3057() {
        for (Queue<class_703> particles : field_3830.values()) {
            particles.removeIf(p -> {
                p.method_3070();
                return !p.method_3086();
            });
        }
        for (class_703 p; (p = field_3836.poll()) != null; ) {
            field_3830.computeIfAbsent(p.method_18122(), sheet -> new ArrayDeque<>()).add(p);
        }
    }
}
