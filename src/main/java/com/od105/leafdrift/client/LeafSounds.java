/*
 * The soft rustle played where something kicks or pushes lying leaves, through the client world,
 * using vanilla's azalea-leaves step sound.
 */
package com.od105.leafdrift.client;

import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3414;
import net.minecraft.class_3419;
import net.minecraft.class_5819;
import net.minecraft.class_638;

final class LeafSounds {
	private static final class_3414 SOUND = class_3414.method_47908(class_2960.method_60655("minecraft", "block.azalea_leaves.step"));

	private static final class_5819 RANDOM = class_5819.method_43047();

	/** A quiet leaf sound at this point, its pitch varied a little; nothing without a world. */
	static void crunch(double x, double y, double z) {
		class_638 level = class_310.method_1551().field_1687;
		if (level == null) {
			return;
		}
		level.method_8486(x, y, z, SOUND, class_3419.field_15245, 0.15F, 0.9F + RANDOM.method_43057() * 0.2F, false);
	}

	private LeafSounds() {
	}
}
