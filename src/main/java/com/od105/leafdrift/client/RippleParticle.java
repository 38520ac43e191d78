/*
 * A ring on the water where a leaf lands or is pushed along. It lies flat at the height it was
 * given and never moves; over its short life it grows from a fifth of its size to the full size
 * and fades out, at a strength that makes a pushed leaf's ring fainter than a landing one's. The
 * age check in method_3070 removes it, which counts it out of Kind.RIPPLE.
 */
package com.od105.leafdrift.client;

import net.minecraft.class_243;
import net.minecraft.class_3532;
import net.minecraft.class_4184;
import net.minecraft.class_638;

import org.joml.Quaternionf;

/** A flat ring spreading on the water surface. */
final class RippleParticle extends DriftParticle {
	/** The full-grown size, reached at the end of its life. */
	private final float size;
	/** 0..1, multiplies the alpha: 1 for a landing leaf, 0.7 for a pushed one. */
	private final float strength;

	RippleParticle(class_638 level, double x, double y, double z, float strength, float size) {
		super(level, x, y, z, Kind.RIPPLE);
		method_18141(sprite("ripple"));
		this.strength = strength;
		this.size = size;
		// 20 to 29 ticks.
		this.field_3847 = 20 + field_3840.method_43048(10);
		this.field_17867 = size * 0.2F;
		this.field_3841 = 0F;
		this.field_3844 = 0F;
		this.field_3862 = false;
	}

	@Override
	public void method_3070() {
		field_3858 = field_3874; field_3838 = field_3854; field_3856 = field_3871;
		if (field_3866++ >= field_3847) { method_3085(); return; }
		// Grows fast at first and slows towards the full size: t 0.5 gives 0.2 + 0.8 * 0.75 = 0.8.
		float t = (float) field_3866 / field_3847;
		field_17867 = size * (0.2F + 0.8F * (1F - (1F - t) * (1F - t)));
		// Brightest a tenth of the way in, then fading over the rest of its life.
		field_3841 = fade(0.1F, 0.9F) * strength;
	}

	@Override
	protected void paint(class_4184 camera, float pt) {
		class_243 cam = camera.method_19326();
		float ox = (float) (class_3532.method_16436(pt, field_3858, field_3874) - cam.field_1352);
		float oy = (float) (class_3532.method_16436(pt, field_3838, field_3854) - cam.field_1351);
		float oz = (float) (class_3532.method_16436(pt, field_3856, field_3871) - cam.field_1350);
		// rotateX(-π/2) lays the quad flat, facing up.
		quad(new Quaternionf().rotateX(-class_3532.field_29845), ox, oy, oz, pt);
	}
}
