/*
 * Throws leaves out of leaf blocks. explosion (from ClientExplosionMixin) remembers a burst, and
 * the next enabled tick flings leaves out of the leaf blocks within reach of it, away from the
 * centre and upward, harder nearer the centre; then the burst is forgotten. passing (from
 * LeafEmitter, for each nearby entity) lets an entity touching leaf blocks, moving or still, shake a
 * few out now and then. Every leaf comes from LeafEmitter.leafFrom, so the leaf cap and the particle
 * setting apply, and a refused leaf ends that throw.
 */
package com.od105.leafdrift.client;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1297;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_310;
import net.minecraft.class_3481;
import net.minecraft.class_3532;
import net.minecraft.class_5819;
import net.minecraft.class_638;

/** Leaves thrown out of canopies by explosions and shaken out by entities in them. */
public final class LeafBursts {
	/** Reach in blocks per unit of power: power 4 reaches 8 blocks. */
	private static final float REACH_PER_POWER = 2.0F;
	/** Most leaves a burst throws per unit of power: power 4 throws up to 32. */
	private static final int LEAVES_PER_POWER = 8;
	/** Chance per tick that an entity touching leaf blocks shakes leaves out. */
	private static final float SHAKE_CHANCE = 0.15F;
	/** Box widening: leaf blocks are solid, so a walker on or along a canopy only touches them. */
	private static final double TOUCH = 0.05;

	private static final class_5819 RANDOM = class_5819.method_43047();
	private static final class_2338.class_2339 POS = new class_2338.class_2339();
	/** The leaf blocks found by the current throw or shake. */
	private static final List<class_2338> FOUND = new ArrayList<>();

	private record Burst(double x, double y, double z, float power) {
	}

	/** Bursts waiting for the next enabled tick. */
	private static final List<Burst> PENDING = new ArrayList<>();

	public static void explosion(double x, double y, double z, float power) {
		PENDING.add(new Burst(x, y, z, power));
	}

	static void reset() {
		PENDING.clear();
	}

	static void tick(class_310 mc, class_638 level) {
		for (Burst b : PENDING) {
			burst(mc, level, b);
		}
		PENDING.clear();
	}

	/** Flings up to a bounded number of leaves out of random leaf blocks within reach (a cube). */
	private static void burst(class_310 mc, class_638 level, Burst b) {
		float reach = b.power() * REACH_PER_POWER;
		collect(level, new class_238(b.x() - reach, b.y() - reach, b.z() - reach, b.x() + reach, b.y() + reach, b.z() + reach));
		int n = Math.min(FOUND.size(), (int) (b.power() * LEAVES_PER_POWER));
		for (int i = 0; i < n; i++) {
			class_2338 pos = FOUND.get(RANDOM.method_43048(FOUND.size()));
			double dx = pos.method_10263() + 0.5 - b.x();
			double dy = pos.method_10264() + 0.5 - b.y();
			double dz = pos.method_10260() + 0.5 - b.z();
			double d = Math.max(0.5, Math.sqrt(dx * dx + dy * dy + dz * dz));
			// The leaf starts on the block's far side from the centre.
			LeafParticle leaf = LeafEmitter.leafFrom(mc, level, pos, level.method_8320(pos),
				pos.method_10263() + 0.5 + dx / d * 0.45,
				pos.method_10264() + 0.5 + dy / d * 0.45,
				pos.method_10260() + 0.5 + dz / d * 0.45);
			if (leaf == null) {
				return;
			}
			// near: 1 at the centre, 0 at the edge of reach. Upward at most 0.15, about what a
			// tumble of 8 to 15 ticks spends at 0.012 a tick.
			double near = Math.max(0.0, 1.0 - d / reach);
			double kick = 0.75 + RANDOM.method_43058() * 0.5;
			double out = (0.08 + 0.3 * near) * kick;
			leaf.fling(dx / d * out, (0.04 + 0.08 * near) * kick, dz / d * out);
		}
	}

	/** An entity touching leaf blocks, moving or still, shakes one or two leaves out of them, by chance. */
	static void passing(class_310 mc, class_638 level, class_1297 entity) {
		double mx = entity.method_23317() - entity.field_6014;
		double mz = entity.method_23321() - entity.field_5969;
		if (RANDOM.method_43057() >= SHAKE_CHANCE) {
			return;
		}
		class_238 box = entity.method_5829().method_1014(TOUCH);
		collect(level, box);
		if (FOUND.isEmpty()) {
			return;
		}
		for (int i = 1 + RANDOM.method_43048(2); i > 0; i--) {
			class_2338 pos = FOUND.get(RANDOM.method_43048(FOUND.size()));
			// A random point where the box and the block meet.
			LeafParticle leaf = LeafEmitter.leafFrom(mc, level, pos, level.method_8320(pos),
				between(box.field_1323, box.field_1320, pos.method_10263()),
				between(box.field_1322, box.field_1325, pos.method_10264()),
				between(box.field_1321, box.field_1324, pos.method_10260()));
			if (leaf == null) {
				return;
			}
			// Half the entity's motion, at most 0.15, plus jitter and a small toss upward.
			leaf.fling(class_3532.method_15350(mx * 0.5, -0.15, 0.15) + (RANDOM.method_43058() - 0.5) * 0.04,
				0.03 + RANDOM.method_43058() * 0.04,
				class_3532.method_15350(mz * 0.5, -0.15, 0.15) + (RANDOM.method_43058() - 0.5) * 0.04);
		}
	}

	/** Fills FOUND with the leaf blocks whose cubes overlap the box. */
	private static void collect(class_638 level, class_238 box) {
		FOUND.clear();
		for (int x = class_3532.method_15357(box.field_1323); x < box.field_1320; x++) {
			for (int y = class_3532.method_15357(box.field_1322); y < box.field_1325; y++) {
				for (int z = class_3532.method_15357(box.field_1321); z < box.field_1324; z++) {
					if (level.method_8320(POS.method_10103(x, y, z)).method_26164(class_3481.field_15503)) {
						FOUND.add(POS.method_10062());
					}
				}
			}
		}
	}

	/** A random point of [min, max] within the block at b. */
	private static double between(double min, double max, int b) {
		return class_3532.method_16436(RANDOM.method_43058(), Math.max(min, b), Math.min(max, b + 1));
	}

	private LeafBursts() {
	}
}
