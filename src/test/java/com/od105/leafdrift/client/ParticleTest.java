/*
 * LeafParticle after the fall: lying on the ground (lifetime, flat, frost, wetness), floating on
 * water (ripples, current, banks and open edges, waterfalls, lava) and stirred by a moving player.
 */
package com.od105.leafdrift.client;

import static org.junit.jupiter.api.Assertions.*;

import com.od105.leafdrift.LeafConfig;
import com.od105.leafdrift.client.DriftParticle.Kind;

import java.util.List;

import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_3612;
import net.minecraft.class_638;
import net.minecraft.class_746;
import org.junit.jupiter.api.Test;

class ParticleTest {
    static LeafParticle leaf(class_638 w, double x, double y, double z, int rgb) {
        LeafParticle p = new LeafParticle(w, x, y, z, rgb, 0, false);
        LeafEmitter.add(TestHost.MC, p);
        return p;
    }

    /** Drops a leaf just over the grass and ticks until it has landed and taken its landing step. */
    static LeafParticle land(class_638 w, double x, double z, int rgb) {
        LeafParticle p = leaf(w, x, 64.1, z, rgb);
        for (int i = 0; i < 100 && !p.field_3845; i++) TestHost.tick(1);
        TestHost.tick(1);
        return p;
    }

    /** Stone at y 62 and water sources at y 63 over x and z from -3 to 3, grass banks round it. */
    static class_638 pool() {
        class_638 w = TestHost.world(false);
        TestHost.fill(w, -3, 62, -3, 3, 62, 3, class_2246.field_10340);
        TestHost.fill(w, -3, 63, -3, 3, 63, 3, class_2246.field_10382);
        return w;
    }

    @Test
    void leafLiesFlatAndStillForGroundSeconds() {
        class_638 w = TestHost.world(false);
        LeafConfig.GATHER.set(false);
        LeafConfig.GROUND_SECONDS.set(5);
        LeafParticle p = land(w, 3.5, 3.5, 0x40A020);
        assertTrue(p.field_3845);
        List<TestHost.Vertex> v = TestHost.draw(p);
        assertEquals(4, v.size());
        v.forEach(q -> assertEquals(v.get(0).y(), q.y(), 1e-4));
        double x = p.field_3874, y = p.field_3854;
        TestHost.tick(70);
        assertTrue(p.method_3086());
        assertEquals(x, p.field_3874, 0);
        assertEquals(y, p.field_3854, 0);
        TestHost.tick(60);
        assertFalse(p.method_3086());
    }

    /** A black leaf shows the frost alone: red is 0.9 times the frost. */
    @Test
    void frostOnSnowOrColdAndWetInRain() {
        float[] red = new float[3]; // on snow, in a cold biome, on snow with FROST off
        for (int i = 0; i < 3; i++) {
            class_638 w = TestHost.world(i == 1);
            if (i != 1) TestHost.fill(w, 2, 64, 2, 4, 64, 4, class_2246.field_10477);
            LeafConfig.FROST.set(i < 2);
            LeafParticle p = land(w, 3.5, 3.5, 0);
            red[i] = p.field_3861;
            if (i == 0) assertTrue(p.field_3861 < p.field_3842 && p.field_3842 < p.field_3859);
        }
        assertEquals(0.405F, red[0], 0.01F);
        assertEquals(0.18F, red[1], 0.01F);
        assertEquals(0F, red[2]);
        for (boolean on : new boolean[] {true, false}) {
            class_638 w = TestHost.world(false);
            w.method_8519(1F);
            LeafConfig.WET.set(on);
            LeafParticle p = land(w, 3.5, 3.5, 0xFFFFFF);
            float r0 = p.field_3861;
            TestHost.tick(200);
            assertTrue(p.method_3086());
            assertEquals(on, p.field_3861 < r0 * 0.8F, "wet " + on);
        }
    }

    @Test
    void leafSettlesOnPondWithOneRippleThatGrowsFadesAndGoes() {
        for (boolean ripples : new boolean[] {false, true}) {
            class_638 w = pool();
            LeafConfig.RIPPLES.set(ripples);
            LeafParticle p = leaf(w, 2.5, 64.1, 2.5, 0x40A020);
            for (int i = 0; i < 100 && p.field_3862; i++) TestHost.tick(1);
            assertFalse(p.field_3862);
            assertEquals(63 + 8 / 9.0 + 0.01, p.field_3854, 0.02);
            assertEquals(ripples ? 1 : 0, DriftParticle.count(Kind.RIPPLE));
        }
        RippleParticle r = TestHost.particles(RippleParticle.class).get(0);
        TestHost.tick(5);
        float size = r.field_17867, alpha = r.field_3841;
        TestHost.tick(10);
        assertTrue(r.field_17867 > size && r.field_3841 < alpha);
        TestHost.tick(20);
        assertFalse(r.method_3086());
        assertEquals(0, DriftParticle.count(Kind.RIPPLE));
        assertTrue(TestHost.particles(RippleParticle.class).isEmpty());
    }

    /**
     * Two lanes of flowing water along +x, level 8 at x -3 down to 1 at x 4, with no floor: one ends
     * at a grass bank, the other at air over a drop.
     */
    @Test
    void currentCarriesLeafToBankOrOffAnOpenEdge() {
        class_638 w = TestHost.world(false);
        LeafConfig.WATER_SECONDS.set(60);
        for (int z = -4; z <= 4; z += 8) {
            for (int x = -3; x <= 4; x++) w.method_8501(new class_2338(x, 63, z), class_3612.field_15910.method_15728(5 - x, false).method_15759());
        }
        w.method_8501(new class_2338(5, 63, 4), class_2246.field_10124.method_9564());
        LeafParticle bank = leaf(w, -2.5, 64.1, -3.5, 0x40A020), open = leaf(w, -2.5, 64.1, 4.5, 0x40A020);
        TestHost.tick(300);
        assertTrue(bank.method_3086());
        assertFalse(bank.field_3862);
        assertTrue(bank.field_3874 > 3.5 && bank.field_3874 < 5, "x " + bank.field_3874);
        assertTrue(bank.field_3854 > 63);
        assertTrue(open.field_3862);
        assertTrue(open.field_3854 < 62.5, "y " + open.field_3854);
    }

    /** Falling water from y 64 to 69 over the pool; the leaf starts in its top block. */
    @Test
    void leafTumblesDownWaterfallIntoPoolAndBurnsInLava() {
        class_638 w = pool();
        for (int y = 64; y <= 69; y++) w.method_8501(new class_2338(-2, y, -2), class_3612.field_15910.method_15729(true).method_15759());
        LeafParticle p = leaf(w, -1.5, 69.5, -1.5, 0x40A020);
        TestHost.tick(30);
        assertFalse(p.field_3862);
        assertTrue(p.field_3854 > 63.8 && p.field_3854 < 64.1, "y " + p.field_3854);
        TestHost.tick(100);
        assertTrue(p.method_3086() && !p.field_3862);
        assertTrue(p.field_3854 > 63.8 && p.field_3854 < 64.1, "y " + p.field_3854);

        TestHost.fill(w, 5, 63, 5, 7, 63, 7, class_2246.field_10164);
        LeafParticle hot = leaf(w, 6.5, 64.1, 6.5, 0x40A020);
        TestHost.tick(30);
        assertFalse(hot.method_3086());
        class_638.Effect e = w.effects.get(0);
        assertSame(class_2398.field_11251, e.type());
        assertEquals(6.5, e.x(), 0.5);
        assertEquals(6.5, e.z(), 0.5);
    }

    /** Four lying leaves in the path of a player walking +x at 0.2 a tick, standing still, or with PLAYER_PUSH off; then leaves turned off. */
    @Test
    void walkingPlayerKicksLyingLeavesWithACrunch() {
        for (int mode = 0; mode < 3; mode++) {
            class_638 w = TestHost.world(false);
            LeafConfig.GATHER.set(false);
            LeafConfig.PLAYER_PUSH.set(mode != 2);
            LeafParticle[] ps = new LeafParticle[4];
            for (int i = 0; i < 4; i++) ps[i] = leaf(w, 1.5 + i * 0.5, 64.1, 0.5, 0x40A020);
            TestHost.tick(30);
            double[] x0 = new double[4], z0 = new double[4];
            for (int i = 0; i < 4; i++) {
                assertTrue(ps[i].field_3845);
                x0[i] = ps[i].field_3874;
                z0[i] = ps[i].field_3871;
            }
            class_746 pl = TestHost.MC.field_1724;
            for (int t = 0; t < 25; t++) {
                pl.method_22862();
                pl.method_5814(pl.method_23317() + (mode == 1 ? 0 : 0.2), 64, 0.5);
                TestHost.tick(1);
            }
            for (int i = 0; i < 4; i++) {
                double d = Math.hypot(ps[i].field_3874 - x0[i], ps[i].field_3871 - z0[i]);
                assertEquals(mode == 0, d > 0.1, "mode " + mode + " leaf " + i + " moved " + d);
            }
            assertEquals(mode == 0, !w.sounds.isEmpty(), "mode " + mode);
            if (mode > 0) continue;
            class_638.PlayedSound s = w.sounds.get(0);
            assertEquals("minecraft:block.azalea_leaves.step", s.sound().comp_3319().toString());
            boolean atLeaf = false;
            for (int i = 0; i < 4; i++) atLeaf |= Math.abs(s.x() - x0[i]) < 1e-6 && Math.abs(s.z() - z0[i]) < 1e-6;
            assertTrue(atLeaf);
        }
        // Turned off while walking: a leaf landing where the player last stepped is left alone.
        class_638 w = TestHost.world(false);
        TestHost.MC.field_1724.method_5814(0.6, 64, 0.5);
        TestHost.tick(1);
        LeafConfig.ENABLED.set(false);
        leaf(w, 0.6, 64.1, 0.5, 0x40A020);
        TestHost.tick(40);
        assertTrue(w.sounds.isEmpty());
    }
}
