/*
 * The mod's settings in five sections, stored in leafdrift.properties. LeafEmitter and
 * LeafParticle read them as they run; ConfigScreen edits them.
 */
package com.od105.leafdrift;

import com.od105.leafdrift.config.ConfigFile;
import com.od105.leafdrift.config.Option;

public final class LeafConfig {
    public static final ConfigFile FILE = new ConfigFile("leafdrift");

    /** Whether leaves fall at all. */
    public static final Option.Bool ENABLED = FILE.add("general", new Option.Bool(key("enabled"), true));
    /** Multiplies how many leaves fall; 0 stops them. */
    public static final Option.Decimal DENSITY = FILE.add("general", new Option.Decimal(key("density"), 1.0, 0.0, 5.0));
    /** How far from the player, in blocks, leaves and vines are found. */
    public static final Option.Int RADIUS = FILE.add("general", new Option.Int(key("radius"), 20, 8, 48));
    /** The most leaves alive at once. */
    public static final Option.Int MAX = FILE.add("general", new Option.Int(key("max"), 600, 50, 3000));

    /** Multiplies how fast leaves fall, shortening their life. */
    public static final Option.Decimal FALL_SPEED = FILE.add("falling", new Option.Decimal(key("fall_speed"), 1.0, 0.5, 2.0));
    /** Multiplies leaf size. */
    public static final Option.Decimal SIZE = FILE.add("falling", new Option.Decimal(key("size"), 1.0, 0.5, 2.0));
    /** Multiplies how many leaves fall in full rain. */
    public static final Option.Decimal RAIN_BOOST = FILE.add("falling", new Option.Decimal(key("rain_boost"), 2.0, 1.0, 5.0));

    /** About how many seconds a leaf lies on the ground. */
    public static final Option.Int GROUND_SECONDS = FILE.add("ground", new Option.Int(key("ground_seconds"), 30, 1, 120));
    /** Up to this age in seconds, leaves lying in a heap last longer. */
    public static final Option.Int HEAP_SECONDS = FILE.add("ground", new Option.Int(key("heap_seconds"), 60, 1, 300));
    /** Lying leaves slide in the wind and heap up; floating ones gather on still water. */
    public static final Option.Bool GATHER = FILE.add("ground", new Option.Bool(key("gather"), true));
    /** Players, mobs and vehicles kick and push lying and floating leaves. */
    public static final Option.Bool PLAYER_PUSH = FILE.add("ground", new Option.Bool(key("player_push"), true));
    /** Leaves landing on snow or in a cold biome frost over. */
    public static final Option.Bool FROST = FILE.add("ground", new Option.Bool(key("frost"), true));
    /** Lying leaves darken in the rain and dry out of it. */
    public static final Option.Bool WET = FILE.add("ground", new Option.Bool(key("wet"), true));

    /** About how many seconds a leaf floats on water. */
    public static final Option.Int WATER_SECONDS = FILE.add("water", new Option.Int(key("water_seconds"), 20, 1, 120));
    /** Leaves landing on or pushed across water make ripples. */
    public static final Option.Bool RIPPLES = FILE.add("water", new Option.Bool(key("ripples"), true));

    /** Plain vines shed small leaves. */
    public static final Option.Bool VINES = FILE.add("vines", new Option.Bool(key("vines"), true));
    /** Cave vines shed small leaves. */
    public static final Option.Bool CAVE_VINES = FILE.add("vines", new Option.Bool(key("cave_vines"), true));
    /** Leaves from cave vines with berries glow and blink. */
    public static final Option.Bool BERRY_GLOW = FILE.add("vines", new Option.Bool(key("berry_glow"), true));

    /** "leafdrift.option.<name>": the key in the file and the language file. */
    private static String key(String name) { return "leafdrift.option." + name; }

    private LeafConfig() {
    }
}
