/*
 * A short leaf year counted from the level's day number: spring, summer, autumn and winter of
 * DAYS days each. Autumn turns leaves to autumn colours and every season scales the spawn rate.
 */
package com.od105.leafdrift.client;

import net.minecraft.class_638;

final class LeafSeasons {
	/** Days in each season, so a year is four times this. */
	private static final long DAYS = 3;

	/** Spawn-rate factors for spring, summer, autumn and winter. */
	private static final double[] RATE = {0.8, 1.0, 2.0, 0.4};

	private static final int AUTUMN = 2;

	static boolean autumn(class_638 level) {
		return season(level) == AUTUMN;
	}

	static double rate(class_638 level) {
		return RATE[season(level)];
	}

	/** 0 spring, 1 summer, 2 autumn, 3 winter; day 0 is the first day of spring. */
	private static int season(class_638 level) {
		return (int) Math.floorMod(level.method_8532() / 24000L / DAYS, 4L);
	}

	private LeafSeasons() {
	}
}
