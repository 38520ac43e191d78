/*
 * The tests' host: one stand-in client with the mod started through fabric.mod.json's client entry
 * point (so LeafClient's tick hook runs every client tick), small worlds to put in it, settings put
 * back to their defaults, and a VertexConsumer that records what a particle draws.
 */
package com.od105.leafdrift.client;

import com.od105.leafdrift.LeafConfig;
import com.od105.leafdrift.config.Option;

import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_310;
import net.minecraft.class_4588;
import net.minecraft.class_638;
import net.minecraft.class_703;
import net.minecraft.class_746;

public final class TestHost {
    public static final class_310 MC = new class_310();
    private static final Map<Option<Object>, Object> DEFAULTS = new HashMap<>();

    static {
        try {
            Files.deleteIfExists(FabricLoader.getInstance().getConfigDir().resolve("leafdrift.properties"));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        FabricLoader.getInstance().getEntrypoints("client", ClientModInitializer.class).forEach(ClientModInitializer::onInitializeClient);
        for (List<Option<?>> section : LeafConfig.FILE.sections().values()) {
            for (Option<?> o : section) DEFAULTS.put(cast(o), o.get());
        }
    }

    @SuppressWarnings("unchecked")
    public static <T> T cast(Object o) { return (T) o; }

    /**
     * A new current world (warm, or a cold biome) with grass at y 63 over x and z from -8 to 8, a
     * player standing at (0.5, 64, 0.5) with the camera at its eyes looking along +Z, no particles,
     * and every setting at its default.
     */
    public static class_638 world(boolean cold) {
        DEFAULTS.forEach(Option::set);
        class_638 world = new class_638(cold);
        fill(world, -8, 63, -8, 8, 63, 8, class_2246.field_10219.method_9564());
        class_746 player = new class_746();
        player.method_5814(0.5, 64, 0.5);
        player.method_22862();
        world.method_53875(player);
        MC.method_18097(world);
        MC.field_1724 = player;
        MC.field_1773.method_19418().method_19322(new class_243(0.5, 65.6, 0.5));
        MC.field_1773.method_19418().method_19325(0, 0);
        return world;
    }

    public static void fill(class_638 world, int x0, int y0, int z0, int x1, int y1, int z1, class_2680 state) {
        for (int x = x0; x <= x1; x++) for (int y = y0; y <= y1; y++) for (int z = z0; z <= z1; z++) world.method_8501(new class_2338(x, y, z), state);
    }

    public static void fill(class_638 world, int x0, int y0, int z0, int x1, int y1, int z1, class_2248 block) {
        fill(world, x0, y0, z0, x1, y1, z1, block.method_9564());
    }

    /** Client ticks: LeafClient's END_CLIENT_TICK handler, then the particles. */
    public static void tick(int n) {
        for (int i = 0; i < n; i++) MC.method_1574();
    }

    /** The live particles of one kind (after a tick, so new ones have joined). */
    public static <T extends class_703> List<T> particles(Class<T> kind) {
        List<T> out = new ArrayList<>();
        MC.field_1713.field_3830.values().forEach(q -> q.forEach(p -> {
            if (kind.isInstance(p)) out.add(kind.cast(p));
        }));
        return out;
    }

    /** One vertex as drawn. */
    public record Vertex(float x, float y, float z, float r, float g, float b, float a, int light) {
    }

    /** Draws the particle from the current camera and returns its vertices, four a quad. */
    public static List<Vertex> draw(class_703 particle) {
        List<Vertex> out = new ArrayList<>();
        float[] v = new float[8];
        particle.method_3074(new class_4588() {
            public class_4588 method_22912(float x, float y, float z) { v[0] = x; v[1] = y; v[2] = z; return this; }
            public class_4588 method_22913(float u, float w) { return this; }
            public class_4588 method_22915(float r, float g, float b, float a) { v[3] = r; v[4] = g; v[5] = b; v[6] = a; return this; }
            public class_4588 method_60803(int light) {
                out.add(new Vertex(v[0], v[1], v[2], v[3], v[4], v[5], v[6], light));
                return this;
            }
        }, MC.field_1773.method_19418(), 1.0F);
        return out;
    }

    private TestHost() {
    }
}
