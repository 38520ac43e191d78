/*
 * Spawning from LeafEmitter through the client tick: the entry point, leaves from canopies over open
 * ground and their scaling and cap, vine leaves and their glow, dropping state on a world change,
 * and the rain, season and behind-the-camera rules.
 */
package com.od105.leafdrift.client;

import static org.junit.jupiter.api.Assertions.*;

import com.od105.leafdrift.LeafConfig;
import com.od105.leafdrift.client.DriftParticle.Kind;

import java.util.List;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_2246;
import net.minecraft.class_4066;
import net.minecraft.class_5803;
import net.minecraft.class_638;
import net.minecraft.class_746;
import org.junit.jupiter.api.Test;

class EmitterTest {
    /** A world with five 17x17 oak layers at y from y0 up every other block, air (or stone) under each. */
    static class_638 grove(int y0, boolean open) {
        class_638 w = TestHost.world(false);
        for (int y = y0; y <= y0 + 8; y += 2) {
            TestHost.fill(w, -8, y, -8, 8, y, 8, class_2246.field_10503);
            if (!open) TestHost.fill(w, -8, y - 1, -8, 8, y - 1, 8, class_2246.field_10340);
        }
        LeafConfig.DENSITY.set(5.0);
        LeafConfig.MAX.set(3000);
        return w;
    }

    static int leaves() { return DriftParticle.count(Kind.LEAF); }

    static List<LeafParticle> live() { return TestHost.particles(LeafParticle.class); }

    static void particles(class_4066 mode) { TestHost.MC.field_1690.method_42475().method_41748(mode); }

    /** Leaves spawned over n ticks under setup a and n under b, alternating so gusts hit both alike. */
    static int[] alternate(Runnable a, Runnable b, int n) {
        int[] out = new int[2];
        TestHost.tick(1);
        for (int i = 0; i < 2 * n; i++) {
            (i % 2 == 0 ? a : b).run();
            int before = leaves();
            TestHost.tick(1);
            out[i % 2] += leaves() - before;
        }
        return out;
    }

    @Test
    void entryPointSpawnsLeavesOnlyWithAPlayer() {
        List<ClientModInitializer> entries = FabricLoader.getInstance().getEntrypoints("client", ClientModInitializer.class);
        assertEquals(List.of(LeafClient.class), entries.stream().map(Object::getClass).toList());
        grove(66, true);
        class_746 player = TestHost.MC.field_1724;
        TestHost.MC.field_1724 = null;
        TestHost.tick(60);
        assertTrue(live().isEmpty());
        TestHost.MC.field_1724 = player;
        TestHost.MC.field_1734 = true;
        TestHost.tick(60);
        TestHost.MC.field_1734 = false;
        assertEquals(0, leaves(), "paused");
        TestHost.tick(20);
        assertFalse(live().isEmpty());
        assertEquals(live().size(), leaves());
    }

    /** Open canopy at x <= 0, the same canopy over stone at x >= 1: new leaves start just under the open one and fall. */
    @Test
    void leavesFallFromUnderCanopiesWithOpenSpaceBelow() {
        class_638 w = TestHost.world(false);
        TestHost.fill(w, -8, 70, -8, 8, 71, 8, class_2246.field_10503);
        TestHost.fill(w, 1, 69, -8, 8, 69, 8, class_2246.field_10340);
        LeafConfig.DENSITY.set(5.0);
        int born = 0;
        for (int t = 0; t < 150; t++) {
            TestHost.tick(1);
            for (LeafParticle p : live()) {
                if (p.field_3866 == 0) {
                    born++;
                    assertEquals(69.95, p.field_3854, 1e-6);
                    assertTrue(p.field_3874 > -8 && p.field_3874 < 1, "x " + p.field_3874);
                } else if (p.field_3866 > 40) {
                    assertTrue(p.field_3854 < 69.5);
                }
            }
        }
        assertTrue(born > 10, "born " + born);
    }

    @Test
    void particleSettingDensityAndCapScaleTheRate() {
        try {
            grove(66, false);
            TestHost.tick(100);
            assertEquals(0, leaves(), "no open space below");
            grove(66, true);
            particles(class_4066.field_18199);
            TestHost.tick(100);
            assertEquals(0, leaves(), "minimal");
            grove(66, true);
            int[] n = alternate(() -> particles(class_4066.field_18197), () -> particles(class_4066.field_18198), 100);
            assertTrue(n[1] > n[0] * 0.3 && n[1] < n[0] * 0.75, n[0] + " all, decreased " + n[1]);
        } finally {
            particles(class_4066.field_18197);
        }
        grove(66, true);
        LeafConfig.DENSITY.set(0.0);
        TestHost.tick(100);
        assertEquals(0, leaves(), "density 0");
        grove(66, true);
        LeafConfig.MAX.set(50);
        for (int t = 0; t < 120; t++) {
            TestHost.tick(1);
            assertTrue(leaves() <= 50);
        }
        assertEquals(50, leaves());
    }

    /** Plain vines at x < 0, cave vines with berries at x > 0, in front of the camera. */
    @Test
    void vinesShedSmallLeavesAndBerriesGlow() {
        for (boolean plain : new boolean[] {false, true}) {
            class_638 w = TestHost.world(false);
            TestHost.fill(w, -6, 66, 2, -4, 74, 6, class_2246.field_10597);
            TestHost.fill(w, 4, 66, 2, 6, 74, 6, class_2246.field_28675.method_9564().method_11657(class_5803.field_28688, true));
            LeafConfig.DENSITY.set(5.0);
            (plain ? LeafConfig.CAVE_VINES : LeafConfig.VINES).set(false);
            TestHost.tick(120);
            List<LeafParticle> ls = live();
            assertFalse(ls.isEmpty());
            for (LeafParticle p : ls) {
                assertEquals(plain, p.field_3874 < 0, "x " + p.field_3874);
                assertTrue(p.field_17867 < 0.11F);
                assertEquals(plain ? 4 : 12, TestHost.draw(p).size());
            }
            LeafConfig.BERRY_GLOW.set(false);
            assertEquals(plain ? 4 : 8, TestHost.draw(ls.get(0)).size());
        }
    }

    /**
     * Switches world as the game does, without touching the settings (TestHost.world would mark them
     * changed, which rescans anyway): the new world's canopy sits one block higher than the old one.
     */
    @Test
    void worldChangeDropsCountsAndCandidates() {
        grove(66, true);
        TestHost.tick(10);
        assertTrue(leaves() > 0);
        class_638 next = new class_638(false);
        for (int y = 67; y <= 75; y += 2) TestHost.fill(next, -8, y, -8, 8, y, 8, class_2246.field_10503);
        next.method_53875(TestHost.MC.field_1724);
        TestHost.MC.method_18097(next);
        TestHost.tick(1);
        assertEquals(live().size(), leaves());
        TestHost.tick(20);
        assertTrue(leaves() > 0, "old candidates kept");
    }

    @Test
    void rainAndAutumnRaiseTheRateAndLeavesBehindAreThinned() {
        class_638 w = grove(66, true);
        LeafConfig.RAIN_BOOST.set(5.0);
        int[] n = alternate(() -> w.method_8519(0F), () -> w.method_8519(1F), 100);
        assertTrue(n[1] > n[0] * 2.5, n[0] + " dry, rain " + n[1]);
        class_638 v = grove(66, true);
        n = alternate(() -> v.method_29089(0, 24000L * 3, true), () -> v.method_29089(0, 24000L * 6, true), 100);
        assertTrue(n[1] > n[0] * 1.4, n[0] + " summer, autumn " + n[1]);
        int behind = 0;
        for (int i = 0; i < 1000; i++) {
            assertTrue(LeafEmitter.worthSpawning(0.5, 65.6, 10.5));
            if (LeafEmitter.worthSpawning(0.5, 65.6, -9.5)) behind++;
        }
        assertTrue(behind > 30 && behind < 250, "behind " + behind);
    }
}
