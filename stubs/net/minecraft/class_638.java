// Stand-in for Minecraft 1.21.4, not the game's code: ClientWorld. It holds chunks of block states (fluid states
// ride on them), entities, rain, the time of day and one biome, cold or not. Sounds and particle
// effects are recorded in lists rather than played or drawn.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

public class class_638 extends class_1937 {
    /** A sound the world was asked to play. */
    public record PlayedSound(class_3414 sound, double x, double y, double z, float volume, float pitch) {
    }

    /** A particle effect the world was asked to show. */
    public record Effect(class_2394 type, double x, double y, double z) {
    }

    public final List<PlayedSound> sounds = new ArrayList<>();
    public final List<Effect> effects = new ArrayList<>();
    private final class_631 chunks = new class_631(this, 8);
    private final List<class_1297> entities = new ArrayList<>();
    private final class_1959 biome;
    private float rain;
    private long timeOfDay;

    public class_638(boolean cold) { biome = new class_1959(cold); }

    public class_631 method_2935() { return chunks; }
    public int method_31607() { return -64; }
    public int method_31600() { return 319; }
    public int method_31603(int sectionY) { return sectionY - (method_31607() >> 4); }
    public int method_8615() { return 63; }

    public class_2680 method_8320(class_2338 pos) {
        int y = pos.method_10264();
        class_2818 chunk = chunks.method_2857(pos.method_10263() >> 4, pos.method_10260() >> 4, class_2806.field_12803, false);
        // Out-of-height positions give plain air here; Minecraft gives void air.
        if (chunk == null || y < method_31607() || y > method_31600()) return class_2246.field_10124.method_9564();
        return chunk.method_12006()[method_31603(y >> 4)].method_12254(pos.method_10263() & 15, y & 15, pos.method_10260() & 15);
    }

    public class_3610 method_8316(class_2338 pos) { return method_8320(pos).method_26227(); }

    public boolean method_8501(class_2338 pos, class_2680 state) {
        int y = pos.method_10264();
        if (y < method_31607() || y > method_31600()) return false;
        class_2818 chunk = chunks.method_2857(pos.method_10263() >> 4, pos.method_10260() >> 4, class_2806.field_12803, true);
        chunk.method_12006()[method_31603(y >> 4)].method_16675(pos.method_10263() & 15, y & 15, pos.method_10260() & 15, state);
        return true;
    }

    public void method_53875(class_1297 entity) { entities.add(entity); }

    public List<class_1297> method_8333(class_1297 except, class_238 box, Predicate<? super class_1297> predicate) {
        List<class_1297> found = new ArrayList<>();
        for (class_1297 e : entities) {
            if (e != except && box.method_994(e.method_5829()) && predicate.test(e)) found.add(e);
        }
        return found;
    }

    public void method_8406(class_2394 effect, double x, double y, double z, double vx, double vy, double vz) {
        // Velocity is dropped here; Minecraft spawns a moving particle.
        effects.add(new Effect(effect, x, y, z));
    }

    public void method_8486(double x, double y, double z, class_3414 sound, class_3419 category, float volume, float pitch, boolean useDistance) {
        sounds.add(new PlayedSound(sound, x, y, z, volume, pitch));
    }

    /**
     * The delta is ignored; Minecraft blends the previous and current rain strength by it.
     */
    public float method_8430(float delta) { return rain; }
    public void method_8519(float rain) { this.rain = rain; }

    /** Raining, not a cold (snowy) biome, and nothing but air above. */
    public boolean method_8520(class_2338 pos) {
        if (rain <= 0.2F || biome.method_33599(pos, method_8615())) return false;
        class_2338.class_2339 at = pos.method_25503();
        // Any non-air block above stops rain here; Minecraft reads the motion-blocking heightmap
        // instead.
        for (int y = pos.method_10264() + 1; y <= method_31600(); y++) {
            if (!method_8320(at.method_10103(pos.method_10263(), y, pos.method_10260())).method_26215()) return false;
        }
        return true;
    }

    public long method_8532() { return timeOfDay; }
    /**
     * Only the time of day is kept here; Minecraft also stores the world time.
     */
    public void method_29089(long time, long timeOfDay, boolean shouldTickTimeOfDay) { this.timeOfDay = timeOfDay; }

    public class_6880<class_1959> method_23753(class_2338 pos) { return new class_6880.class_6881<>(biome); }
}
