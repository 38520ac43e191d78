/*
 * The start on this machine: does the host's part with the stand-in client (stubs/) and no more.
 * It builds a small world, creates the entry points that fabric.mod.json names, runs client ticks,
 * moves a player and an arrow through leaves, handles an explosion packet, opens the Mod Menu
 * screen, changes a setting in one section and leaves it, and prints what came of each.
 */
package com.od105.leafdrift.example;

import com.terraformersmc.modmenu.api.ModMenuApi;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1297;
import net.minecraft.class_1676;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2664;
import net.minecraft.class_2680;
import net.minecraft.class_310;
import net.minecraft.class_3612;
import net.minecraft.class_353;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_5803;
import net.minecraft.class_638;
import net.minecraft.class_703;
import net.minecraft.class_7172;
import net.minecraft.class_746;

/**
 * Drives the leaf mod through a scripted client session and prints a line after each stage. main
 * builds the world, sets the player and camera, runs every "client" entry point and then
 * alternates bursts of ticks with reports. ticks is the only place the client advances: each step
 * moves the registered movers, calls the client tick and records any ripples alive. The report
 * helpers find particles by class name in the particle manager's queues and share SEEN and
 * RIPPLES, so the order of the stages decides what each count includes.
 */
public final class Example {
    private static final class_310 MC = new class_310();
    private static final List<class_1297> MOVERS = new ArrayList<>();
    /**
     * Ripples last only 20 to 29 ticks, so ticks adds them every tick; the identity set counts
     * each ring once, including rings that are gone by the time of a report.
     */
    private static final Set<class_703> RIPPLES = Collections.newSetFromMap(new IdentityHashMap<>());
    /**
     * Leaves already reported, so newLeaves counts only leaves alive now that no earlier report
     * saw.
     */
    private static final Set<class_703> SEEN = Collections.newSetFromMap(new IdentityHashMap<>());

    public static void main(String[] args) throws Exception {
        class_638 world = world();
        class_746 player = new class_746();
        player.method_5814(0.5, 64, 0.5);
        player.method_22862();
        world.method_53875(player);
        MOVERS.add(player);
        MC.method_18097(world);
        MC.field_1724 = player;
        MC.field_1773.method_19418().method_19322(new class_243(0.5, 65.6, 0.5));
        // Autumn (day 6 of the leaf year), as the host's clock would say.
        world.method_29089(0, 6 * 24000, true);

        // The entry points load the settings and register the tick listener, so this loop must run
        // before the first call to ticks.
        for (ClientModInitializer entry : FabricLoader.getInstance().getEntrypoints("client", ClientModInitializer.class)) {
            entry.onInitializeClient();
        }

        // 600 ticks at 20 a second is the 30 seconds the report names.
        ticks(600, null);
        // newLeaves marks every live leaf as seen, so the next report counts only leaves that
        // appear after this one.
        System.out.printf("After 30 s: %d leaves spawned, %d lying, %d afloat, %d ripples made%n", newLeaves(), lying(), afloat(), ripples());

        world.method_8519(1.0F);
        ticks(200, null);
        world.method_8519(0.0F);
        System.out.printf("After 10 s of rain: %d more leaves%n", newLeaves());

        int sounds = world.sounds.size();
        // Forty steps of 0.25 move the player 10 blocks, from x 0.5 to 10.5.
        ticks(40, () -> player.method_5814(player.method_23317() + 0.25, 64, 0.5));
        System.out.printf("Player walked through the leaves: %d leaf sounds%n", world.sounds.size() - sounds);

        class_1676 arrow = new class_1676();
        arrow.method_5814(-7, 68.2, 0.5);
        world.method_53875(arrow);
        MOVERS.add(arrow);
        // Sixteen steps of 0.5 carry the arrow from x -7 to 1, through the canopy that the fill at
        // x -6 to -2, y 68 to 69 places.
        ticks(16, () -> arrow.method_5814(arrow.method_23317() + 0.5, 68.2, 0.5));
        System.out.printf("An arrow flew through the oak canopy: %d leaves shaken out%n", newLeaves());

        MC.method_1562().method_11124(new class_2664(new class_243(-4, 66, 0)));
        // A burst waits only for the next enabled tick, so one tick is enough before counting the
        // thrown leaves.
        ticks(1, null);
        System.out.printf("Explosion next to the oak canopy: %d leaves thrown%n", newLeaves());
        System.out.printf("Burnt in lava: %d puffs of smoke%n", world.effects.size());

        ModMenuApi menu = FabricLoader.getInstance().getEntrypoints("modmenu", ModMenuApi.class).get(0);
        MC.method_1507(menu.getModConfigScreenFactory().create(null));
        class_437 screen = MC.field_1755;
        System.out.println("Mod Menu opens \"" + screen.method_25440().getString() + "\":");
        for (var child : screen.method_25396()) {
            class_4185 button = (class_4185) child;
            System.out.printf("  [%s] at %d,%d%n", button.method_25369().getString(), button.method_46426(), button.method_46427());
        }
        ((class_4185) screen.method_25396().get(3)).method_25306();
        class_353 list = (class_353) MC.field_1755.method_25396().get(0);
        for (class_7172<?> option : list.options) {
            // cast lets the formatter of an option with a wildcard type accept that option's own
            // value.
            System.out.println("    " + option.field_37864.apply(cast(option.method_41753())).getString());
        }
        // Leaves float for 30 s instead of 20, then the section is left.
        ((class_7172<Integer>) list.options.get(0)).method_41748(30);
        // Closing the section writes the file, which is read back straight after.
        MC.field_1755.method_25419();
        Path file = FabricLoader.getInstance().getConfigDir().resolve("leafdrift.properties");
        System.out.println("Saved " + file + ":");
        // Properties.store writes a comment header and keeps no key order, so comments are dropped
        // and lines sorted to make the output stable.
        Files.readAllLines(file).stream().filter(l -> !l.startsWith("#")).sorted().forEach(l -> System.out.println("    " + l));
        MC.method_1507(null);

        // With no world, the next tick shows LeafClient a changed level, so it resets LeafEmitter
        // and the live counts.
        MC.method_18097(null);
        ticks(1, null);
        System.out.printf("Left the world: %d particles left%n", MC.field_1713.field_3830.values().stream().mapToInt(q -> q.size()).sum());
    }

    @SuppressWarnings("unchecked")
    private static <T> T cast(Object o) { return (T) o; }

    /** Client ticks; before each one the host moves what it moves. */
    private static void ticks(int n, Runnable move) {
        // Each step runs in a fixed order: movers, then the host's move, then the client tick,
        // then ripple collection.
        for (int i = 0; i < n; i++) {
            MOVERS.forEach(class_1297::method_22862);
            if (move != null) move.run();
            MC.method_1574();
            RIPPLES.addAll(particles("RippleParticle"));
        }
    }

    /**
     * Matches on the simple class name, because RippleParticle is package-private in the client
     * package.
     */
    private static List<class_703> particles(String kind) {
        List<class_703> out = new ArrayList<>();
        MC.field_1713.field_3830.values().forEach(q -> q.forEach(p -> {
            if (p.getClass().getSimpleName().equals(kind)) out.add(p);
        }));
        return out;
    }

    /**
     * SEEN.add returns true only for a leaf not counted before, so each leaf is counted once
     * across all reports.
     */
    private static long newLeaves() { return particles("LeafParticle").stream().filter(SEEN::add).count(); }
    private static long lying() { return particles("LeafParticle").stream().filter(p -> p.field_3845 && p.field_3862).count(); }
    private static long afloat() { return particles("LeafParticle").stream().filter(p -> !p.field_3862).count(); }
    private static long ripples() { return RIPPLES.size(); }

    /** Grass at y 63 with oak, spruce and cherry canopies, snow, a pond, a waterfall, lava and vines. */
    private static class_638 world() {
        class_638 w = new class_638(false);
        fill(w, -12, 63, -12, 12, 63, 12, class_2246.field_10219);
        fill(w, -6, 68, -2, -2, 69, 2, class_2246.field_10503);
        fill(w, 2, 68, -2, 5, 69, 2, class_2246.field_9988);
        fill(w, 2, 64, -2, 5, 64, 2, class_2246.field_10477);
        fill(w, -2, 68, 4, 1, 69, 7, class_2246.field_42731);
        fill(w, 4, 62, 5, 9, 62, 10, class_2246.field_10340);
        fill(w, 4, 63, 5, 9, 63, 10, class_2246.field_10382);
        fill(w, 5, 68, 6, 8, 68, 9, class_2246.field_10503);
        // A column of seven fluid blocks, from y 64 to 70, with one block of the same kind as the
        // oak canopy placed above it at y 72.
        for (int y = 64; y <= 70; y++) w.method_8501(new class_2338(9, y, 10), class_3612.field_15910.method_15729(true).method_15759());
        w.method_8501(new class_2338(9, 72, 10), class_2246.field_10503.method_9564());
        fill(w, -9, 63, 7, -7, 63, 9, class_2246.field_10164);
        fill(w, -9, 66, 7, -7, 66, 9, class_2246.field_10503);
        fill(w, 0, 66, -6, 0, 68, -6, class_2246.field_10597);
        // Cave vines with the berries property set, the only source of leaves that BERRY_GLOW can
        // affect.
        class_2680 berries = class_2246.field_28675.method_9564().method_11657(class_5803.field_28688, true);
        for (int y = 66; y <= 68; y++) w.method_8501(new class_2338(-4, y, -6), berries);
        return w;
    }

    /**
     * Both corners are inclusive, so the grass layer from -12 to 12 fills 25 by 25 blocks, 625 in
     * all.
     */
    private static void fill(class_638 w, int x0, int y0, int z0, int x1, int y1, int z1, class_2248 block) {
        for (int x = x0; x <= x1; x++) for (int y = y0; y <= y1; y++) for (int z = z0; z <= z1; z++) w.method_8501(new class_2338(x, y, z), block.method_9564());
    }

    private Example() {
    }
}
