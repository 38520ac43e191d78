/*
 * Explosions and entities throwing leaves out of canopies (reach, the leaf cap and a world change
 * included); leaf kinds, autumn colours, the sprite-average colour and every sprite found in the
 * atlas; how a falling, a lying and a berry-glowing leaf are drawn.
 */
package com.od105.leafdrift.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.od105.leafdrift.LeafConfig;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.class_1047;
import net.minecraft.class_1058;
import net.minecraft.class_1297;
import net.minecraft.class_1676;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2378;
import net.minecraft.class_243;
import net.minecraft.class_2664;
import net.minecraft.class_2960;
import net.minecraft.class_3481;
import net.minecraft.class_5819;
import net.minecraft.class_638;
import net.minecraft.class_7923;

import org.joml.Vector3f;
import org.junit.jupiter.api.Test;

/**
 * Each test starts from TestHost.world, directly or through canopy, which puts every setting back
 * to its default and clears the particles, so the cap set in one test does not carry into the
 * next.
 */
class KindsTest {
    /** Another mod's leaves, untinted; its sprite (test resources) is 0x806040 between transparent white pixels. */
    private static final class_2248 MAPLE = class_2378.method_10230(class_7923.field_41175,
        class_2960.method_60655("othermod", "maple_leaves"), new class_2248(true, false, false, class_3481.field_15503));

    /** A fresh world with an oak cube at x -6..-2, y 64..66, z -2..2 on the grass: no leaf has open space below. */
    private static class_638 canopy() {
        class_638 world = TestHost.world(false);
        TestHost.fill(world, -6, 64, -2, -2, 66, 2, class_2246.field_10503);
        // One client tick runs LeafClient's handler with the new world current before any
        // explosion or entity is added.
        TestHost.tick(1);
        return world;
    }

    /** An explosion packet at (x, 65, 0.5), then one tick; the live leaves. */
    private static int explode(double x) {
        // The explosion arrives through the client's packet handler, as a server's would, rather
        // than by a direct call into LeafEmitter; the count is read after a tick because new
        // particles join only then.
        TestHost.MC.method_1562().method_11124(new class_2664(new class_243(x, 65, 0.5)));
        TestHost.tick(1);
        // This counts every live leaf, including any added before the explosion, which the cap
        // test relies on.
        return TestHost.particles(LeafParticle.class).size();
    }

    private static LeafParticle leaf(class_638 world, class_2248 block) {
        // The block is handed over as a state and never placed, so only the state decides the
        // leaf's kind, colour and sprite.
        return LeafEmitter.leafFrom(TestHost.MC, world, new class_2338(0, 70, 0), block.method_9564(), 0.5, 69.5, 0.5);
    }

    private static class_2960 id(class_1058 sprite) {
        // The sprite's identifier, checked below by path prefix and against
        // class_1047.method_4539().
        return sprite.method_45851().method_45816();
    }

    @Test
    void explosionThrowsLeavesOutOfTheCanopy() {
        canopy();
        // The cube spans x -6 to -2, so an explosion at x -0.5 sits 1.5 blocks from its nearest
        // face.
        assertTrue(explode(-0.5) > 10);
        for (LeafParticle p : TestHost.particles(LeafParticle.class)) {
            // Blocks -6..-2 cover x from -6 to -1 and layers 64..66 cover y from 64 to 67, so each
            // leaf must start inside a leaf block.
            assertTrue(p.field_3874 > -6 && p.field_3874 < -1 && p.field_3854 > 64 && p.field_3854 < 67, "from a leaf block");
            // The horizontal offset from the blast at (-0.5, 0.5) dotted with the velocity must be
            // positive: a leaf at x -3.5, z 0.5 has offset (-3, 0), so it needs field_3852 below
            // 0.
            assertTrue((p.field_3874 + 0.5) * p.field_3852 + (p.field_3871 - 0.5) * p.field_3850 > 0 && p.field_3869 > 0, "outward and up");
        }
    }

    @Test
    void noBurstOutOfReachAtTheCapOrAfterAWorldChange() {
        class_638 world = canopy();
        // At x 8.5 the cube's nearest face, at x -1, is 9.5 blocks away.
        assertEquals(0, explode(8.5), "no leaf block in reach");
        LeafConfig.MAX.set(50);
        // Fifty leaves outside the cube fill the cap of 50 before the explosion.
        for (int i = 0; i < 50; i++) LeafEmitter.add(TestHost.MC, new LeafParticle(world, 0.5, 70, 5.5, 0x48B518, 0, false));
        assertEquals(50, explode(-0.5), "the cap is full");
        // The packet is sent and canopy() swaps in a new world before any tick handles it.
        TestHost.MC.method_1562().method_11124(new class_2664(new class_243(-0.5, 65, 0.5)));
        canopy();
        assertEquals(0, TestHost.particles(LeafParticle.class).size(), "the new world forgets the burst");
    }

    /** An arrow or the player at (x, 65, 0.5) for 100 ticks, moving a block each tick or still. */
    private static int shaken(boolean arrow, double x, double step) {
        class_638 world = canopy();
        class_1297 e = arrow ? new class_1676() : TestHost.MC.field_1724;
        if (arrow) world.method_53875(e);
        e.method_5814(x, 65, 0.5);
        for (int i = 0; i < 100; i++) {
            e.method_22862();
            // i % 2 * step alternates x with x + step: with step 1 the entity moves a block every
            // tick, with step 0 it stays put.
            e.method_5814(x + i % 2 * step, 65, 0.5);
            TestHost.tick(1);
        }
        return TestHost.particles(LeafParticle.class).size();
    }

    @Test
    void entitiesInTheCanopyShakeLeavesOutMovingOrStill() {
        // x -4.5 at y 65 lies inside the cube's middle layer; x 0.5 is 1.5 blocks clear of it.
        assertTrue(shaken(true, -4.5, 0) > 0);
        assertTrue(shaken(false, -4.5, 0) > 0);
        assertTrue(shaken(true, -4.5, 1) > 0);
        assertTrue(shaken(false, -4.5, 1) > 0);
        assertEquals(0, shaken(true, 0.5, 1), "clear of every leaf block");
        assertEquals(0, shaken(false, 0.5, 0), "clear of every leaf block");
    }

    @Test
    void leafKindsColoursAndSprites() {
        class_638 world = canopy();
        // Untinted: the sprite's average over its opaque pixels only, so the channels keep 0x80:0x60:0x40.
        LeafParticle maple = leaf(world, MAPLE);
        // Red and blue are compared with green, so a factor applied to all channels alike cancels:
        // 0x80 / 0x60 is about 1.33, 0x40 / 0x60 about 0.67.
        assertEquals(0x80 / 96F, maple.field_3861 / maple.field_3842, 0.03F);
        assertEquals(0x40 / 96F, maple.field_3859 / maple.field_3842, 0.03F);

        // Six days of 24000 ticks, the time EmitterTest treats as autumn.
        world.method_29089(0, 24000L * 6, true);
        Set<class_2960> sprites = new HashSet<>();
        int autumn = 0;
        for (int i = 0; i < 60; i++) {
            LeafParticle oak = leaf(world, class_2246.field_10503);
            LeafParticle cherry = leaf(world, class_2246.field_42731);
            LeafParticle spruce = leaf(world, class_2246.field_9988);
            assertTrue(id(oak.field_17886).method_12832().startsWith("leaf_"));
            assertTrue(id(cherry.field_17886).method_12832().startsWith("petal_"));
            assertTrue(id(spruce.field_17886).method_12832().startsWith("needle_"));
            // Oak green (0x48B518 shaded) has red below 0.3, spruce green below 0.41; autumn colours give above 0.45.
            if (oak.field_3861 > 0.43F) autumn++;
            assertTrue(spruce.field_3861 < 0.43F && spruce.field_3842 > spruce.field_3861, "needles stay green");
            for (LeafParticle p : List.of(oak, cherry, spruce)) sprites.add(id(p.field_17886));
        }
        // More than 20 of the 60 oak leaves, a third, must have turned.
        assertTrue(autumn > 20, "oak leaves often turn");

        class_5819 random = class_5819.method_43047();
        for (int i = 0; i < 300; i++) {
            // With 300 draws the sprite set should hold every shape number pick returns, each with
            // its plain and glow sprite.
            int n = LeafShapes.pick(class_2246.field_10503, random);
            sprites.add(id(new LeafParticle(world, 0, 70, 0, 0, n, true).field_17886));
            sprites.add(id(DriftParticle.sprite("leaf_glow_" + n)));
        }
        sprites.add(id(DriftParticle.sprite("berry_glow")));
        sprites.add(id(new RippleParticle(world, 0, 64, 0, 1, 1).field_17886));
        // No collected sprite may equal class_1047.method_4539(), so each name used resolved in
        // the atlas.
        for (class_2960 s : sprites) assertNotEquals(class_1047.method_4539(), s);
    }

    private static void assertFacing(List<TestHost.Vertex> v, int quad, Vector3f towards) {
        TestHost.Vertex a = v.get(quad * 4), b = v.get(quad * 4 + 1), c = v.get(quad * 4 + 2);
        // The quad's normal is the cross product of its first two edges; the absolute dot product
        // makes either winding pass.
        Vector3f n = new Vector3f(b.x() - a.x(), b.y() - a.y(), b.z() - a.z()).cross(c.x() - a.x(), c.y() - a.y(), c.z() - a.z());
        assertEquals(1, Math.abs(n.normalize().dot(towards.normalize())), 0.01);
    }

    @Test
    void fallingLeavesFaceTheCameraLyingOnesLieFlatGlowIsFullBright() {
        class_638 world = TestHost.world(false);
        // The camera looks along -X, at a leaf 5 blocks ahead.
        TestHost.MC.field_1773.method_19418().method_19325(90, 0);
        // The camera sits at (0.5, 65.6, 0.5), so this leaf is five blocks along -X and its quad
        // must face along X.
        List<TestHost.Vertex> falling = TestHost.draw(new LeafParticle(world, -4.5, 65.6, 0.5, 0x48B518, 0, false));
        assertEquals(4, falling.size());
        assertFacing(falling, 0, new Vector3f(-5, 0, 0));

        LeafParticle lying = new LeafParticle(world, 0.5, 64.1, 3.5, 0x48B518, 0, false);
        LeafEmitter.add(TestHost.MC, lying);
        // Starting at y 64.1, the leaf lands on the grass at 64 within 30 ticks and then lies
        // flat, facing along Y.
        TestHost.tick(30);
        List<TestHost.Vertex> flat = TestHost.draw(lying);
        assertEquals(4, flat.size());
        assertFacing(flat, 0, new Vector3f(0, 1, 0));

        List<TestHost.Vertex> berry = TestHost.draw(new LeafParticle(world, -4.5, 65.6, 0.5, 0x6E8B3D, 0, true));
        assertEquals(12, berry.size());
        // A berry leaf draws three quads: the first and third share light 15728880, and the leaf
        // quad between them takes another value.
        assertEquals(15728880, berry.get(0).light());
        assertNotEquals(15728880, berry.get(4).light());
        assertEquals(15728880, berry.get(8).light());
    }
}
