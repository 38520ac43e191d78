/*
 * Base for the leaf and ripple particles that keeps a live count per Kind, which callers use to
 * cap spawning. The constructor counts a particle in, and method_3085 counts it out exactly once.
 * method_3074 stores the render buffer in target and then calls the subclass's paint, which draws
 * through quad. quad therefore works only during a paint call. fade turns the particle's progress
 * ratio into an alpha-style multiplier.
 */
package com.od105.leafdrift.client;

import com.od105.leafdrift.LeafDrift;

import java.util.Arrays;

import net.minecraft.class_1058;
import net.minecraft.class_1059;
import net.minecraft.class_310;
import net.minecraft.class_3999;
import net.minecraft.class_4003;
import net.minecraft.class_4184;
import net.minecraft.class_4588;
import net.minecraft.class_638;

import org.joml.Quaternionf;

/**
 * Shared base for the leaf and ripple particles: a live count per kind, sprite lookup, fading and
 * quad rendering.
 */
abstract class DriftParticle extends class_4003 {
	enum Kind {
		LEAF,
		RIPPLE
	}

	/**
	 * Indexed by Kind ordinal; incremented in the constructor, decremented in method_3085, and
	 * zeroed wholesale by resetCounts.
	 */
	private static final int[] COUNTS = new int[Kind.values().length];

	static int count(Kind kind) {
		return COUNTS[kind.ordinal()];
	}

	static void resetCounts() {
		Arrays.fill(COUNTS, 0);
	}

	/**
	 * Looks the atlas up again on every call and resolves the name inside the LeafDrift.id
	 * namespace.
	 */
	static class_1058 sprite(String name) {
		class_1059 atlas = (class_1059) class_310.method_1551().method_1531().method_4619(class_1059.field_17898);
		return atlas.method_4608(LeafDrift.id(name));
	}

	private final Kind kind;
	/**
	 * Guards the decrement so a second method_3085 call cannot push the count below the number of
	 * live particles.
	 */
	private boolean counted = true;

	private class_4588 target;

	DriftParticle(class_638 level, double x, double y, double z, Kind kind) {
		super(level, x, y, z);
		this.kind = kind;
		COUNTS[kind.ordinal()]++;
		// All three fields start at zero, so a subclass begins from rest unless it sets them
		// itself.
		this.field_3850 = 0.0;
		this.field_3869 = 0.0;
		this.field_3852 = 0.0;
	}

	/**
	 * Fade over the first and last fractions of the particle's life; 0 when it has expired.
	 */
	float fade(float in, float out) {
		// Cast before dividing to avoid integer division; e.g. with in=0.2, out=0.3, t=0.1 gives
		// fadeIn 0.5, t=0.85 gives fadeOut 0.15/0.3=0.5, and t above 1 makes fadeOut negative,
		// which the final max clamps to 0.
		float t = (float) this.field_3866 / this.field_3847;
		float fadeIn = in > 0.0f ? Math.min(1.0f, t / in) : 1.0f;
		float fadeOut = out > 0.0f ? Math.min(1.0f, (1.0f - t) / out) : 1.0f;
		return Math.max(0.0f, Math.min(fadeIn, fadeOut));
	}

	@Override
	public void method_3085() {
		if (counted) {
			COUNTS[kind.ordinal()]--;
			counted = false;
		}
		super.method_3085();
	}

	protected abstract void paint(class_4184 camera, float partialTick);

	@Override
	public void method_3074(class_4588 buffer, class_4184 camera, float partialTick) {
		// The buffer is kept only so quad can reach it; it stays set after the call and is
		// replaced on the next render.
		this.target = buffer;
		paint(camera, partialTick);
	}

	@Override
	public class_3999 method_18122() {
		return class_3999.field_17829;
	}

	/**
	 * Emit a rotated quad into the buffer currently being rendered.
	 */
	protected void quad(Quaternionf rotation, float x, float y, float z, float partialTick) {
		// Draws into whatever buffer the latest method_3074 supplied, so this belongs inside paint
		// only.
		this.method_60374(this.target, rotation, x, y, z, partialTick);
	}
}
