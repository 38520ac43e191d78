/*
 * Chooses the leaf shape n (sprites leaf_<n> and leaf_glow_<n>) for a block: each block keeps its
 * own shape, derived from its registry id and cached, with now and then a random variant. reload
 * counts the leaf_<n> sprites the particle atlas really has.
 */
package com.od105.leafdrift.client;

import java.util.IdentityHashMap;
import java.util.Map;

import net.minecraft.class_1047;
import net.minecraft.class_2248;
import net.minecraft.class_2960;
import net.minecraft.class_5819;
import net.minecraft.class_7923;

final class LeafShapes {
	/** Chance that a leaf takes a random shape instead of its block's own. */
	private static final float VARIANT = 0.15F;

	private static final Map<class_2248, Integer> SHAPES = new IdentityHashMap<>();

	/** How many leaf_<n> sprites there are; one (shape 0) until reload has found any. */
	private static int count = 1;

	static int pick(class_2248 block, class_5819 random) {
		if (random.method_43057() < VARIANT) {
			return random.method_43048(count);
		}
		return SHAPES.computeIfAbsent(block, b -> Math.floorMod(class_7923.field_41175.method_10221(b).hashCode(), count));
	}

	static void clearCache() {
		SHAPES.clear();
	}

	/** Counts leaf_0, leaf_1, ... up to the first name the atlas answers with the missing sprite. */
	static void reload() {
		class_2960 missing = class_1047.method_4539();
		int n = 0;
		while (!DriftParticle.sprite("leaf_" + n).method_45851().method_45816().equals(missing)) {
			n++;
		}
		count = Math.max(1, n);
		clearCache();
	}

	private LeafShapes() {
	}
}
