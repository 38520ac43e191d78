/*
 * Leaf kinds by block: blossom leaves shed pink petals, conifers shed needles that stay green in
 * autumn, and the rest shed plain leaves. Blocks are told apart by their registry path, so other
 * mods' trees are treated the same way; the kind is cached per block.
 */
package com.od105.leafdrift.client;

import java.util.IdentityHashMap;
import java.util.Map;

import net.minecraft.class_2248;
import net.minecraft.class_5819;
import net.minecraft.class_7923;

final class LeafStyles {
	private enum Style {
		LEAF,
		PETAL,
		NEEDLE
	}

	/** Petal pinks, one picked at random per petal. */
	private static final int[] PINKS = {0xF4B6C9, 0xF7C8D8, 0xEFA3BE, 0xE890B0};

	private static final Map<class_2248, Style> STYLES = new IdentityHashMap<>();

	static void apply(LeafParticle leaf, class_2248 block, class_5819 random) {
		Style style = style(block);
		if (style == Style.PETAL) {
			leaf.petal(PINKS[random.method_43048(PINKS.length)]);
		} else if (style == Style.NEEDLE) {
			leaf.needle();
		}
	}

	/** Conifers keep their green in autumn. */
	static boolean evergreen(class_2248 block) {
		return style(block) == Style.NEEDLE;
	}

	static void clearCache() {
		STYLES.clear();
	}

	private static Style style(class_2248 block) {
		return STYLES.computeIfAbsent(block, b -> {
			String path = class_7923.field_41175.method_10221(b).method_12832();
			if (path.contains("cherry") || path.contains("blossom")) {
				return Style.PETAL;
			}
			if (path.contains("spruce") || path.contains("pine") || path.contains("fir") || path.contains("cedar")) {
				return Style.NEEDLE;
			}
			return Style.LEAF;
		});
	}

	private LeafStyles() {
	}
}
