/*
 * The client entry point. It loads the settings, then on every client tick notices a world change
 * (dropping LeafEmitter's caches and the live counts), advances the wind and gusts that every
 * moving leaf reads, and lets LeafEmitter spawn leaves while there is a world and a player and the
 * game is not paused.
 */
package com.od105.leafdrift.client;

import com.od105.leafdrift.LeafDrift;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_310;
import net.minecraft.class_3532;
import net.minecraft.class_5819;
import net.minecraft.class_638;

public final class LeafClient implements ClientModInitializer {
	private static final class_5819 RANDOM = class_5819.method_43047();

	/** Wind direction in radians and strength in blocks per tick; both wander a little each tick. */
	private static double angle = RANDOM.method_43058() * Math.PI * 2.0;
	private static double strength = 0.01;

	/** Ticks into the current gust and its length; a length of 0 means no gust is blowing. */
	private static int gustAge;
	private static int gustLength;

	/** The world seen last tick, so joining, leaving or switching is noticed. */
	private static class_638 lastLevel;

	@Override
	public void onInitializeClient() {
		LeafDrift.init(FabricLoader.getInstance().getConfigDir());
		ClientTickEvents.END_CLIENT_TICK.register(LeafClient::tick);
	}

	private static void tick(class_310 client) {
		class_638 level = client.field_1687;
		if (level != lastLevel) {
			lastLevel = level;
			LeafEmitter.reset();
			DriftParticle.resetCounts();
		}
		wind();
		if (level != null && client.field_1724 != null && !client.method_1493()) {
			LeafEmitter.tick(client, level);
		}
	}

	/** One step of the wind's random walk; about once in 600 ticks a gust of 2 to 5 seconds starts. */
	private static void wind() {
		angle += (RANDOM.method_43058() - 0.5) * 0.03;
		strength = class_3532.method_15350(strength + (RANDOM.method_43058() - 0.5) * 0.0004, 0.004, 0.016);
		if (gustLength > 0 && ++gustAge >= gustLength) {
			gustLength = 0;
		} else if (gustLength == 0 && RANDOM.method_43048(600) == 0) {
			gustAge = 0;
			gustLength = 40 + RANDOM.method_43048(60);
		}
	}

	static double windX() {
		return Math.cos(angle) * strength;
	}

	static double windZ() {
		return Math.sin(angle) * strength;
	}

	/** 0 between gusts; during one it rises to 1 halfway and falls back to 0. */
	static float gust() {
		return gustLength == 0 ? 0.0F : (float) Math.sin(Math.PI * gustAge / gustLength);
	}
}
