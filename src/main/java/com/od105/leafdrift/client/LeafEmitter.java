/*
 * Runs once per client tick to spawn drifting leaves and vine leaves. It swaps the lying-leaf
 * count maps, applies pending config changes, honours the particle setting, records the camera for
 * culling, and gathers nearby entities as bursts and pushers. It then rescans for candidate blocks
 * when due and spawns from them. Candidates are cached as packed positions in LEAVES and VINES,
 * and each spawn rechecks the live block because the cache can be stale. RANDOM and the mutable
 * POS are shared by every step without synchronisation. reset drops all cached state so the next
 * tick rescans.
 */
package com.od105.leafdrift.client;

import com.od105.leafdrift.LeafConfig;
import com.od105.leafdrift.mixin.SpriteContentsAccessor;

import it.unimi.dsi.fastutil.longs.Long2IntOpenHashMap;
import it.unimi.dsi.fastutil.longs.LongArrayList;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.class_1011;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1676;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_2541;
import net.minecraft.class_2680;
import net.minecraft.class_2806;
import net.minecraft.class_2818;
import net.minecraft.class_2826;
import net.minecraft.class_310;
import net.minecraft.class_3481;
import net.minecraft.class_3532;
import net.minecraft.class_4066;
import net.minecraft.class_4184;
import net.minecraft.class_5803;
import net.minecraft.class_5819;
import net.minecraft.class_638;
import net.minecraft.class_703;
import net.minecraft.class_746;
import net.minecraft.class_7764;
import net.minecraft.class_8836;

/**
 * Scans the loaded world around the player for leaf blocks with open space below and for hanging
 * vines, and spawns drifting leaves and vine leaves from them.
 *
 * <p>Candidates are cached and only rescanned occasionally or when the player moves far.
 */
public final class LeafEmitter {
	/** Ticks between full rescans. */
	private static final int SCAN_EVERY = 40;

	/** Vertical half-extent of a scan around the player, in blocks. */
	private static final int SCAN_VERTICAL = 12;

	/** Expected leaves per cached leaf block per tick, before density scaling. */
	private static final double LEAF_CHANCE = 0.0007;

	/** Fallback leaf colour if colour sampling fails. */
	private static final int FALLBACK_LEAF = 0x5A8A30;

	/** Expected vine leaves per cached vine per tick, before density scaling. */
	private static final double VINE_CHANCE = 0.0015;

	/** Colour of leaves shed by cave vines. */
	private static final int VINE_GREEN = 0x6E8B3D;

	/** Within this distance of the camera candidates always spawn. */
	private static final double ALWAYS_NEAR = 4.0;

	/** Candidates further behind the camera than this cosine keep only {@link #BEHIND_KEEP} of their chance. */
	private static final double BEHIND_COS = -0.25;
	private static final double BEHIND_KEEP = 0.10;

	/** Fraction kept at the edge of the scan radius; the keep rate eases down to it over the outer half. */
	private static final double EDGE_KEEP = 0.35;

	/**
	 * One generator drives every random choice here: roll rounding, candidate picks, culling and
	 * colours.
	 */
	private static final class_5819 RANDOM = class_5819.method_43047();

	/**
	 * A single mutable position reused by scan and by both spawn loops; leaves() moves it down a
	 * block, so readers must not expect it to stay put.
	 */
	private static final class_2338.class_2339 POS = new class_2338.class_2339();

	/**
	 * Packed positions from the last scan, picked from at random with replacement; entries are not
	 * removed when the block changes.
	 */
	private static final LongArrayList LEAVES = new LongArrayList();
	private static final LongArrayList VINES = new LongArrayList();

	/**
	 * Null forces a rescan on the next enabled tick; configChanged (via tick) and reset both clear
	 * it.
	 */
	private static class_2338 scanCentre;
	/**
	 * Counts down by one every tick that reaches the rescan check, so a rescan happens at least
	 * every SCAN_EVERY such ticks.
	 */
	private static int scanTimer;

	/**
	 * Defaults before the first enabled tick: camera at the origin looking along +Z, culling
	 * radius 20.
	 */
	private static class_243 view = class_243.field_1353;
	private static float lookX;
	private static float lookY;
	private static float lookZ = 1.0f;
	private static double lodRadius = 20.0;

	/**
	 * An entity moving through leaves, with its travel this tick.
	 */
	record Pusher(class_238 box, double moveX, double moveZ) {
	}

	/**
	 * Emptied at the start of every tick, rebuilt from scratch in nearbyEntities on enabled ones, and
	 * read through pusherAt.
	 */
	private static final List<Pusher> PUSHERS = new ArrayList<>();

	/** Per-tick travel (blocks, squared) below which an entity disturbs no leaves. */
	private static final double PUSH_SPEED_SQ = 0.0004;

	/** Bucket key over a 0.5-block grid, so a leaf finds its neighbours with nine lookups. */
	private static long cell(double x, double y, double z) {
		// Example: x = 3.7 gives floor(7.4) = 7, so every x in [3.5, 4.0) shares a cell; y is
		// bucketed the same way.
		return class_2338.method_10064(class_3532.method_15357(x * 2.0), class_3532.method_15357(y * 2.0), class_3532.method_15357(z * 2.0));
	}

	/** The counts built so far this tick, written by leaves as they land. */
	private static Long2IntOpenHashMap lying = new Long2IntOpenHashMap();

	/** The counts gathered last tick, which leaves read when deciding how to settle. */
	private static Long2IntOpenHashMap lyingLast = new Long2IntOpenHashMap();

	/** Record a leaf coming to rest. */
	static void noteLying(double x, double y, double z) {
		lying.addTo(cell(x, y, z), 1);
	}

	/** Leaves lying on this spot as of last tick. */
	static int lyingAt(double x, double y, double z) {
		return lyingLast.get(cell(x, y, z));
	}

	/** Leaves lying on this spot and the eight cells around it, as of last tick. */
	static int lyingNear(double x, double y, double z) {
		int cx = class_3532.method_15357(x * 2.0);
		int cy = class_3532.method_15357(y * 2.0);
		int cz = class_3532.method_15357(z * 2.0);
		int n = 0;
		for (int dx = -1; dx <= 1; dx++) {
			for (int dz = -1; dz <= 1; dz++) {
				// Only horizontal neighbours are summed; the vertical cell stays fixed at cy.
				n += lyingLast.get(class_2338.method_10064(cx + dx, cy, cz + dz));
			}
		}
		return n;
	}

	/**
	 * Keyed by block identity, not by state, and used only for blocks with no tint, so the first
	 * state sampled sets the colour for them all.
	 */
	private static final Map<class_2248, Integer> LEAF_COLOURS = new IdentityHashMap<>();

	/**
	 * Volatile so that a configChanged call from any thread is seen by the next tick.
	 */
	private static volatile boolean configDirty = true;

	public static void configChanged() {
		configDirty = true;
	}

	static void reset() {
		lying.clear();
		lyingLast.clear();
		LEAVES.clear();
		VINES.clear();
		scanCentre = null;
		LeafShapes.clearCache();
		LeafStyles.clearCache();
		LeafBursts.reset();
		LEAF_COLOURS.clear();
	}

	static void tick(class_310 mc, class_638 level) {
		// Swapping lets last tick's landings become readable while the old map is cleared and
		// reused. A leaf landing this tick is not seen by the others until the next tick.
		Long2IntOpenHashMap swap = lyingLast;
		lyingLast = lying;
		lying = swap;
		lying.clear();
		// Last tick's pushers go too, so none is left to push leaves on a tick that returns early.
		PUSHERS.clear();

		// Cleared before reloading, so a change arriving during the reload marks the config dirty
		// again for the next tick.
		if (configDirty) {
			configDirty = false;
			scanCentre = null; // rescan as soon as the radius or other scan settings change
			LeafShapes.reload();
			LeafStyles.clearCache();
		}
		// This early return comes after the map swap, so lying counts still age out while spawning
		// is off.
		if (!LeafConfig.ENABLED.get() || LeafConfig.DENSITY.get() <= 0.0) {
			return;
		}
		// Honour vanilla's particle setting, applying our rate on top of it: all suppressed for
		// "minimal", half for "decreased" (a 0.5x multiplier).
		class_4066 particlesMode = mc.field_1690.method_42475().method_41753();
		if (particlesMode == class_4066.field_18199) {
			return;
		}
		// Example: with the half-rate setting, the leaf and vine roll counts are halved before
		// rounding.
		double scale = particlesMode == class_4066.field_18198 ? 0.5 : 1.0;

		class_746 player = mc.field_1724;
		class_2338 centre = player.method_24515();
		int radius = LeafConfig.RADIUS.get();

		// Note the camera position and look direction for the candidate cull.
		class_4184 camera = mc.field_1773.method_19418();
		view = camera.method_19326();
		lookX = camera.method_19335().x();
		lookY = camera.method_19335().y();
		lookZ = camera.method_19335().z();
		// Kept for worthSpawning, which fades the keep rate over the outer half of this radius.
		lodRadius = radius;
		// Runs before the rescan and spawns, so bursts and pushers reflect this tick's positions.
		nearbyEntities(mc, level, player, radius);

		// The decrement is the first operand, so it runs every tick; rescan on timer expiry, a
		// missing centre, or a move of more than 6 from the last scan centre.
		if (--scanTimer <= 0 || scanCentre == null || centre.method_19455(scanCentre) > 6) {
			scan(level, centre, radius);
			scanCentre = centre;
			scanTimer = SCAN_EVERY;
		}

		LeafBursts.tick(mc, level);
		leaves(mc, level, scale);
		if (LeafConfig.CAVE_VINES.get() || LeafConfig.VINES.get()) {
			vines(mc, level, scale);
		}
	}

	private static boolean openBelow(class_2680 below) {
		return below.method_26215() || below.method_45474();
	}

	/** A leaf block or a hanging vine. */
	private static boolean interesting(class_2680 state) {
		return state.method_26164(class_3481.field_15503) || hanging(state);
	}

	/**
	 * Collect leaf blocks and hanging vines within the scan box into two flat lists.
	 *
	 * <p>A leaf counts only if the block directly below is open. Sections are read one at a time, and
	 * a section with no leaves or vines is skipped whole.
	 */
	private static void scan(class_638 level, class_2338 centre, int radius) {
		LEAVES.clear();
		VINES.clear();

		// The vertical window is clamped to the level's height range, so it never asks for
		// sections outside the world.
		int minY = Math.max(minY(level), centre.method_10264() - SCAN_VERTICAL);
		int maxY = Math.min(maxY(level), centre.method_10264() + SCAN_VERTICAL);
		int minX = centre.method_10263() - radius;
		int maxX = centre.method_10263() + radius;
		int minZ = centre.method_10260() - radius;
		int maxZ = centre.method_10260() + radius;

		// The arithmetic shift floors toward negative infinity, so negative block coordinates map
		// to the correct chunk; for example, -1 >> 4 is -1.
		for (int cx = minX >> 4; cx <= maxX >> 4; cx++) {
			for (int cz = minZ >> 4; cz <= maxZ >> 4; cz++) {
				// Never force-load a chunk for a decorative scan.
				class_2818 chunk = level.method_2935().method_2857(cx, cz, class_2806.field_12803, false);
				if (chunk == null) {
					continue;
				}
				class_2826[] sections = chunk.method_12006();

				for (int sy = minY >> 4; sy <= maxY >> 4; sy++) {
					// Section indices outside the chunk's array are skipped rather than read.
					int index = level.method_31603(sy);
					if (index < 0 || index >= sections.length) {
						continue;
					}
					class_2826 section = sections[index];
					// Skip empty sections and those holding no leaves or vines.
					if (section.method_38292() || !section.method_19523(LeafEmitter::interesting)) {
						continue;
					}

					// Clip the scan box to this 16-block section so that blocks outside the radius
					// are never visited.
					int x0 = Math.max(cx << 4, minX);
					int x1 = Math.min((cx << 4) + 15, maxX);
					int z0 = Math.max(cz << 4, minZ);
					int z1 = Math.min((cz << 4) + 15, maxZ);
					int y0 = Math.max(sy << 4, minY);
					int y1 = Math.min((sy << 4) + 15, maxY);

					for (int y = y0; y <= y1; y++) {
						for (int z = z0; z <= z1; z++) {
							for (int x = x0; x <= x1; x++) {
								// Masking gives in-section coordinates even for negatives: -1 & 15
								// is 15.
								class_2680 state = section.method_12254(x & 15, y & 15, z & 15);
								// Hanging blocks are tested first, so a block matching both tests
								// is filed only as a vine.
								if (hanging(state)) {
									VINES.add(class_2338.method_10064(x, y, z));
								} else if (state.method_26164(class_3481.field_15503)) {
									// The block below is usually in the same section, so this is
									// nearly always a section read rather than a world one.
									class_2680 below = (y & 15) > 0
										? section.method_12254(x & 15, (y & 15) - 1, z & 15)
										: level.method_8320(POS.method_10103(x, y - 1, z));
									if (openBelow(below)) {
										LEAVES.add(class_2338.method_10064(x, y, z));
									}
								}
							}
						}
					}
				}
			}
		}
	}

	/** Stochastically round a fractional expected count, so we still spawn fractions on average. */
	private static int rolls(double expected) {
		// Example: expected 2.3 gives 2, plus a 30% chance of 3, which averages 2.3 per tick.
		int n = (int) expected;
		return RANDOM.method_43058() < expected - n ? n + 1 : n;
	}

	/**
	 * Whether a candidate at this point should exist at all.
	 *
	 * <p>Near the camera everything is kept. Beyond that, candidates well behind the camera keep only a
	 * tenth of their chance, and the keep rate eases down over the outer half of the scan radius.
	 */
	static boolean worthSpawning(double x, double y, double z) {
		double dx = x - view.field_1352;
		double dy = y - view.field_1351;
		double dz = z - view.field_1350;
		double d2 = dx * dx + dy * dy + dz * dz;
		if (d2 < ALWAYS_NEAR * ALWAYS_NEAR) {
			return true;
		}
		double d = Math.sqrt(d2);
		double keep = 1.0;
		// The look vector is treated as unit length, so dividing the dot product by d gives the
		// cosine of the angle off the view; below -0.25 means more than about 104 degrees away.
		if ((dx * lookX + dy * lookY + dz * lookZ) / d < BEHIND_COS) {
			keep = BEHIND_KEEP;
		}
		// Example with radius 20: far is (d - 10) / 10, clamped; d = 15 gives keep 1 - 0.65 * 0.5
		// = 0.675, d = 20 gives 0.35, and behind the camera at d = 20 gives 0.035.
		double far = class_3532.method_15350((d - lodRadius * 0.5) / (lodRadius * 0.5), 0.0, 1.0);
		keep *= 1.0 - (1.0 - EDGE_KEEP) * far;
		// A keep of exactly 1 skips the random draw.
		return keep >= 1.0 || RANDOM.method_43058() < keep;
	}

	/**
	 * Find every entity near the player that can disturb leaves: living things, vehicles, and
	 * projectiles.
	 *
	 * <p>All of them may burst leaves. When player pushing is enabled, non-projectiles that moved far
	 * enough since last tick are also filed as {@link Pusher}s.
	 */
	private static void nearbyEntities(class_310 mc, class_638 level, class_1297 player, int radius) {
		PUSHERS.clear();
		boolean push = LeafConfig.PLAYER_PUSH.get();
		// The search box reaches 8 blocks past the scan radius, so entities just outside it can
		// still burst leaves.
		class_238 area = player.method_5829().method_1014(radius + 8);
		for (class_1297 e : level.method_8333(null, area,
			entity -> (entity instanceof class_1309 || isVehicle(entity) || entity instanceof class_1676))) {
			// Entities for which method_7325 is true are skipped entirely: they neither burst nor
			// push.
			if (e.method_7325()) {
				continue;
			}

			// Bursts don't depend on speed, so they are checked before the slow-mover filter below.
			LeafBursts.passing(mc, level, e);

			if (!push || e instanceof class_1676) {
				continue;
			}
			// Horizontal travel since the previous tick, taken from the entity's previous-position
			// fields; the threshold of 0.0004 is 0.02 blocks per tick.
			double mx = e.method_23317() - e.field_6014;
			double mz = e.method_23321() - e.field_5969;
			if (mx * mx + mz * mz < PUSH_SPEED_SQ) {
				continue;
			}
			// The box is the one the entity has at gather time; pusherAt tests against it for the
			// rest of the tick.
			PUSHERS.add(new Pusher(e.method_5829(), mx, mz));
		}
	}

	/**
	 * Build and register one drifting leaf from a block, or return null if the leaf cap or the
	 * particle setting forbids it.
	 */
	static LeafParticle leafFrom(class_310 mc, class_638 level,
	                             class_2338 pos, class_2680 state, double x, double y, double z) {
		// Unlike leaves(), no density, rain or culling applies here; only the leaf cap and the
		// minimal setting can refuse.
		if (DriftParticle.count(DriftParticle.Kind.LEAF) >= LeafConfig.MAX.get()) {
			return null;
		}
		class_4066 particlesMode = mc.field_1690.method_42475().method_41753();
		if (particlesMode == class_4066.field_18199) {
			return null;
		}
		boolean caveVine = state.method_26204() instanceof class_5803;
		// Cave-vine leaves always use the fixed green; every other block is coloured by
		// leafColour.
		int rgb = caveVine ? VINE_GREEN : leafColour(mc, level, state, pos);
		LeafParticle leaf = new LeafParticle(level, x, y, z, rgb, LeafShapes.pick(state.method_26204(), RANDOM),
			caveVine && class_5803.method_33618(state));
		if (LeafSeasons.autumn(level)) {
			autumnColour(leaf, state.method_26204());
		}
		LeafStyles.apply(leaf, state.method_26204(), RANDOM);
		// Leaves from any hanging block are shrunk, which covers plain vines as well as cave
		// vines.
		if (hanging(state)) {
			leaf.small();
		}
		add(mc, leaf);
		return leaf;
	}

	/** The entity disturbing a point, if any: its box widened a little each side, reaching a block
	 *  above its feet, or just above its top for a leaf on water. */
	static Pusher pusherAt(double x, double y, double z, boolean onWater) {
		// Pushers are checked in gather order, and the first whose window holds the point is
		// returned.
		for (Pusher p : PUSHERS) {
			class_238 box = p.box();
			// The box is widened by 0.25 on each horizontal side.
			if (x < box.field_1323 - 0.25 || x > box.field_1320 + 0.25 || z < box.field_1321 - 0.25 || z > box.field_1324 + 0.25) {
				continue;
			}
			// Example for a box from y 64 to 65.8: on land the window is 63.3 to 65, and on water
			// it is 63.3 to 66.1.
			double top = onWater ? box.field_1325 + 0.3 : box.field_1322 + 1.0;
			if (y > box.field_1322 - 0.7 && y < top) {
				return p;
			}
		}
		return null;
	}

	/**
	 * Register a particle with the client's particle engine.
	 */
	static void add(class_310 mc, class_703 particle) {
		mc.field_1713.method_3058(particle);
	}

	/**
	 * Spawn this tick's leaves from random cached leaf blocks, scaled by density, rain, wind gusts,
	 * season and the particle setting.
	 */
	private static void leaves(class_310 mc, class_638 level, double scale) {
		if (LEAVES.isEmpty()) {
			return;
		}
		int max = LeafConfig.MAX.get();
		// Example: a rain boost of 3 at rain level 0.5 gives 1 + 2 * 0.5 = 2.
		double rain = 1.0 + (LeafConfig.RAIN_BOOST.get() - 1.0) * level.method_8430(1.0f);
		// With gust at 1 the rate triples; at 0 it is unchanged.
		double gust = 1.0f + 2.0f * LeafClient.gust();
		// Example: 500 cached leaves * 0.0007 = 0.35 leaves per tick with every other factor at 1,
		// so rolls spawns one about every third tick.
		int n = rolls(LEAVES.size() * LEAF_CHANCE * LeafConfig.DENSITY.get() * rain * gust * LeafSeasons.rate(level) * scale);
		boolean autumn = LeafSeasons.autumn(level);

		// Skipped candidates still use up an iteration, so n is an upper bound, and the live cap
		// can end the loop early.
		for (int i = 0; i < n && DriftParticle.count(DriftParticle.Kind.LEAF) < max; i++) {
			POS.method_16363(LEAVES.getLong(RANDOM.method_43048(LEAVES.size())));
			class_2680 state = level.method_8320(POS);
			// The cached entry may no longer be a leaf block, so the state is read again before
			// spawning.
			if (!state.method_26164(class_3481.field_15503)
				|| !worthSpawning(POS.method_10263() + 0.5, POS.method_10264() + 0.5, POS.method_10260() + 0.5)) {
				continue;
			}
			// Colour is sampled at the leaf block itself, before POS is moved down.
			int rgb = leafColour(mc, level, state, POS.method_10062());
			// Moves POS down onto the block below, where the leaf then spawns.
			if (!openBelow(level.method_8320(POS.method_10098(class_2350.field_11033)))) {
				continue;
			}
			// The leaf starts just under the leaf block, at a random spot between 0.1 and 0.9
			// across the block below it.
			LeafParticle leaf = new LeafParticle(level,
				POS.method_10263() + 0.1 + RANDOM.method_43058() * 0.8,
				POS.method_10264() + 0.95,
				POS.method_10260() + 0.1 + RANDOM.method_43058() * 0.8,
				rgb,
				LeafShapes.pick(state.method_26204(), RANDOM),
				false);
			if (autumn) {
				autumnColour(leaf, state.method_26204());
			}
			LeafStyles.apply(leaf, state.method_26204(), RANDOM);
			add(mc, leaf);
		}
	}

	private static boolean hanging(class_2680 state) {
		return state.method_26204() instanceof class_5803 || state.method_26204() instanceof class_2541;
	}

	/**
	 * Spawn small leaves from random cached cave vines and plain vines.
	 */
	private static void vines(class_310 mc, class_638 level, double scale) {
		if (VINES.isEmpty()) {
			return;
		}
		boolean cave = LeafConfig.CAVE_VINES.get();
		boolean plain = LeafConfig.VINES.get();
		int max = LeafConfig.MAX.get();
		// Vines ignore rain, gusts and season; only density and the particle setting scale them.
		int n = rolls(VINES.size() * VINE_CHANCE * LeafConfig.DENSITY.get() * scale);

		for (int i = 0; i < n && DriftParticle.count(DriftParticle.Kind.LEAF) < max; i++) {
			POS.method_16363(VINES.getLong(RANDOM.method_43048(VINES.size())));
			class_2680 state = level.method_8320(POS);
			boolean caveVine = state.method_26204() instanceof class_5803;

			// Honour the toggle for each vine type.
			if (!(caveVine ? cave : plain && state.method_26204() instanceof class_2541)) {
				continue;
			}
			// Thin plain vines out to about a third.
			if (!caveVine && RANDOM.method_43057() > 0.3f) {
				continue;
			}

			if (!worthSpawning(POS.method_10263() + 0.5, POS.method_10264() + 0.5, POS.method_10260() + 0.5)) {
				continue;
			}

			int rgb = caveVine ? VINE_GREEN : leafColour(mc, level, state, POS.method_10062());
			add(mc, new LeafParticle(level,
						POS.method_10263() + 0.2 + RANDOM.method_43058() * 0.6,
						POS.method_10264() + 0.2 + RANDOM.method_43058() * 0.6,
						POS.method_10260() + 0.2 + RANDOM.method_43058() * 0.6,
						rgb,
						LeafShapes.pick(state.method_26204(), RANDOM),
						caveVine && class_5803.method_33618(state))
					.small());
		}
	}

	/** Autumn colours: a few yellows, oranges, reds and browns, one picked at random per leaf. */
	private static final int[] AUTUMN = {0xD9822B, 0xC4502A, 0xDDB13A, 0x9A5A2B, 0xE0A040};

	private static void autumnColour(LeafParticle leaf, class_2248 block) {
		if (LeafStyles.evergreen(block)) {
			return;
		}
		// About 30% of leaves (a float above 0.7) keep their summer green.
		if (RANDOM.method_43057() > 0.7f) {
			return; // some leaves keep their summer green
		}
		leaf.autumn(AUTUMN[RANDOM.method_43048(AUTUMN.length)]);
	}

	/**
	 * The leaf's colour: the block's tint at this position (index 0) where it has one, otherwise the
	 * average colour of its particle sprite, memoised per block.
	 */
	private static int leafColour(class_310 mc, class_638 level, class_2680 state, class_2338 pos) {
		int tint = mc.method_1505().method_1697(state, level, pos, 0);
		// A tint of -1 is treated as "no tint", which sends the lookup to the sprite average.
		if (tint != -1) {
			return tint;
		}
		return LEAF_COLOURS.computeIfAbsent(state.method_26204(), key -> averageColour(mc, state));
	}

	private static int averageColour(class_310 mc, class_2680 state) {
		try {
			// Any runtime failure while reaching or reading the sprite falls back to
			// FALLBACK_LEAF, and that fallback is also memoised.
			class_7764 contents = mc.method_1541().method_3351().method_3339(state).method_45851();
			class_1011 image = ((SpriteContentsAccessor) contents).leafdrift$originalImage();
			long r = 0, g = 0, b = 0;
			int n = 0;
			for (int y = 0; y < contents.method_45815(); y++) {
				for (int x = 0; x < contents.method_45807(); x++) {
					int argb = image.method_61940(x, y);
					// The low and high colour bytes are swapped with alpha and green left in
					// place; for example, 0xFF112233 becomes 0xFF332211, so the low byte read as r
					// is the original 0x11.
					int abgr = (argb & 0xFF00FF00) | ((argb >> 16) & 0xFF) | ((argb & 0xFF) << 16);
					// Only pixels with alpha of at least 0x80 count, so the transparent gaps in a
					// leaf texture do not darken the average.
					if (abgr >>> 24 >= 0x80) {
						r += abgr & 0xFF;
						g += (abgr >> 8) & 0xFF;
						b += (abgr >> 16) & 0xFF;
						n++;
					}
				}
			}
			if (n == 0) {
				return FALLBACK_LEAF;
			}

			// Brighten the average of the opaque pixels a little, capped at full intensity.
			int rr = (int) Math.min(0xFF, r / n * 1.15);
			int gg = (int) Math.min(0xFF, g / n * 1.15);
			int bb = (int) Math.min(0xFF, b / n * 1.15);
			return rr << 16 | gg << 8 | bb;
		} catch (RuntimeException e) {
			return FALLBACK_LEAF;
		}
	}

	private LeafEmitter() {
	}

	private static int minY(class_638 level) { return level.method_31607(); }
	private static int maxY(class_638 level) { return level.method_31600(); }
	private static boolean isVehicle(class_1297 e) { return e instanceof class_8836; }
}
