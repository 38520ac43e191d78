/*
 * Simulates one falling leaf, petal or needle on the client as a state machine that method_3070
 * steps once per tick: tumbling after a kick, sliding, lying, swaying through the air, floating in
 * drift or falling down water in cascade, with lava burning it in any state. The floating and
 * cascading flags take priority over the rest, and kicked, sliding and restTicks choose among the
 * ground and air steps. petal, autumn, needle and small adjust a freshly built particle before its
 * first tick. LeafEmitter (lying records, pushers) and LeafClient (wind, gust) tie it to its
 * surroundings, and paint and draw render it flat or facing the camera with optional glow layers.
 */
package com.od105.leafdrift.client;

import com.od105.leafdrift.LeafConfig;

import java.util.List;

import net.minecraft.class_1058;
import net.minecraft.class_1297;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_310;
import net.minecraft.class_3486;
import net.minecraft.class_3532;
import net.minecraft.class_3609;
import net.minecraft.class_3610;
import net.minecraft.class_4184;
import net.minecraft.class_638;
import net.minecraft.class_765;

import org.joml.Quaternionf;
import org.joml.Vector3f;

/** A single leaf, petal or needle. It sways down through the wind, lies on the ground, floats on
 *  water with its current and tumbles down falling water. */
class LeafParticle extends DriftParticle {

    /** Top falling speed per tick; FALL_SPEED scales it. */
    private float fall = 0.035F;
    /**
     * Sway amplitude in blocks per tick, sway rate in radians per tick and a roll multiplier;
     * petal and needle overwrite all three.
     */
    private float swayAmp = 0.025F;
    private float swayFreq = 0.12F;
    private float spinMul = 1.0F;

    /** The colour chosen at spawn, before any frost or wetness. */
    private float baseR, baseG, baseB;
    /** 0..1, how hard the rain has got to this leaf. */
    private float wet;
    /** 0..1, how much of it is currently rime rather than colour. */
    private float frost;

    /**
     * phase offsets the sway wave so nearby leaves do not move in step, and it also fixes the sway
     * direction, because the sway vector is (cos phase, sin phase) scaled by the wave.
     */
    private final float phase;
    /**
     * spin lies in [-0.09, 0.09) radians per tick; every roll step multiplies it, so its sign
     * decides which way this leaf turns.
     */
    private final float spin;

    private static final double CURRENT = 0.009;  // water slide, blocks/tick

    /**
     * Counts ticks spent lying; zero means the leaf has just landed, which triggers the one-off
     * landing step. kick, fling and leaveWater reset it to zero, and slide sets it to 1 so a
     * pushed leaf skips that step.
     */
    private int restTicks;
    private boolean floating;
    /**
     * The height a floating leaf is held at; drift refreshes it every tick and leaveWater drops
     * the leaf from it.
     */
    private double surface;
    private boolean cascading;     // falling free down a waterfall
    private int cascadeCooldown;   // ticks before another cascade may start
    private boolean flat;          // settled horizontally instead of facing the camera
    private int kicked;            // ticks left tumbling after a fling or kick
    private int sliding;           // ticks left sliding along the ground
    private long restCell;         // the half-block cell the slide started in
    /**
     * Counted down in drift; each push ripple sets it to 8, so a pushed floating leaf ripples at
     * most once every 8 ticks.
     */
    private int rippleCooldown;

    /**
     * Overlay sprite drawn in front of the leaf; petal and needle clear it, which also turns off
     * the berry glow in draw.
     */
    private class_1058 glow;
    /**
     * blinkPhase and blinkSpeed keep berry glows out of step; blinkSpeed lies in [0.08, 0.14)
     * radians per tick.
     */
    private final float blinkPhase = field_3840.method_43057() * class_3532.field_29846;
    private final float blinkSpeed = 0.08F + field_3840.method_43057() * 0.06F;
    private boolean emissive;
    /**
     * Set by pushed and read by pushDirection, so pushDirection runs only right after pushed has
     * returned true.
     */
    private LeafEmitter.Pusher pusher;

    LeafParticle(class_638 level, double x, double y, double z, int rgb, int shape, boolean glow) {
        super(level, x, y, z, Kind.LEAF);
        method_18141(sprite("leaf_" + shape));
        this.glow = glow ? sprite("leaf_glow_" + shape) : null;
        // Lifetime of 220 to 339 ticks divided by FALL_SPEED, so faster falling gives a shorter
        // life; at FALL_SPEED 2 it is 110 to 169 ticks.
        this.field_3847 = (int) ((220 + field_3840.method_43048(120)) / LeafConfig.FALL_SPEED.get());
        this.phase = field_3840.method_43057() * class_3532.field_29846;
        this.spin = (field_3840.method_43057() - 0.5F) * 0.18F;
        // Previous and current roll start at the same random angle, so the first frame does not
        // interpolate from zero.
        this.field_3857 = this.field_3839 = field_3840.method_43057() * class_3532.field_29846;
        // Half of them come out a little smaller.
        boolean smaller = field_3840.method_43056();
        // Length is 0.11 to 0.17 for the smaller half and 0.15 to 0.21 for the rest, before the
        // SIZE multiplier.
        float len = smaller ? 0.11F + field_3840.method_43057() * 0.06F : 0.15F + field_3840.method_43057() * 0.06F;
        this.field_17867 = len * LeafConfig.SIZE.get().floatValue();
        // shade lies in [0.85, 1.05), so a channel can brighten by up to 5 percent; Math.min caps
        // it, so a channel of 0xFF with shade 1.04 gives 1.
        float shade = 0.85F + field_3840.method_43057() * 0.2F;
        method_3084(Math.min(1F, (rgb >> 16 & 0xFF) / 255F * shade),
                 Math.min(1F, (rgb >> 8 & 0xFF) / 255F * shade),
                 Math.min(1F, (rgb & 0xFF) / 255F * shade));
        // Stores this colour as the base that showColour mixes frost and wetness over.
        keepColour();
        // field_3841 starts at zero and is reassigned from fade every tick, so the leaf appears
        // gradually.
        this.field_3841 = 0F; // fade in
        this.field_3844 = 0F;
        this.field_28786 = 1.0F;
        // Enables block collision in method_3069; settleOnWater turns it off, and startCascade and
        // leaveWater turn it back on.
        this.field_3862 = true;
        method_3080(0.1F, 0.05F);
        // A small downward start, so the first sway step is already falling.
        this.field_3869 = -0.01D;
    }

    @Override
    public void method_3070() {
        // Previous position and roll are saved before any branch, so paint interpolates between
        // the last two ticks.
        field_3858 = field_3874; field_3838 = field_3854; field_3856 = field_3871;
        field_3857 = field_3839;
        // The age check comes first and removes the particle in any state; the many field_3847
        // extensions are how the other steps keep it alive.
        if (field_3866++ >= field_3847) { method_3085(); return; }

        // Floating and cascading leaves skip the ground and air logic; each of those states checks
        // for lava and for leaving the water on its own.
        if (floating) {
            drift();
            return;
        }
        if (cascading) {
            cascade();
            return;
        }

        // Fluid is sampled in the block that contains the leaf's position.
        class_2338 feet = class_2338.method_49637(field_3874, field_3854, field_3871);
        class_3610 fluid = field_3851.method_8316(feet);

        // Lava burns it up.
        if (fluid.method_15767(class_3486.field_15518)) { burn(); return; }

        // Any fluid other than lava is treated as water here.
        if (!fluid.method_15769()) {
            // Falling water over a big drop carries it down; anything else it floats on.
            if (falling(fluid) && bigDrop(feet)) { startCascade(); return; }
            // column false: the surface comes from this block alone, without climbing.
            settleOnWater(feet, fluid, false);
            return;
        }

        // Branch order matters: a tumbling or sliding leaf ignores pushes and resting until its
        // counter runs out.
        if (kicked > 0) {
            // Flung or kicked: tumble through the air for a few ticks.
            kicked--;
            // Loses 0.012 upward speed per tick with 0.9 drag sideways; after 8 ticks about 43
            // percent of the sideways speed is left (0.9^8).
            field_3869 -= 0.012D;
            field_3852 *= 0.9D;
            field_3850 *= 0.9D;
            field_3839 += spin * 4;
        } else if (sliding > 0) {
            // Sliding along the ground, slowing down.
            sliding--;
            // With 0.82 drag, about 20 percent of the slide speed remains after 8 ticks (0.82^8 is
            // about 0.204).
            field_3852 *= 0.82D;
            field_3850 *= 0.82D;
            // A steady small downward motion keeps it pressed to the ground, so method_3069 still
            // reports contact.
            field_3869 = -0.04D;
            field_3839 += spin * 2;
            // Stop where other leaves already lie.
            if (LeafConfig.GATHER.get() && snagged()) { sliding = 0; field_3852 = field_3850 = 0; }
        } else if (field_3845 && pushed()) {
            // Something moves through it: kick it up or push it along.
            if (field_3840.method_43056()) kick(); else slide();
        } else if (field_3845) {
            // Lying on the ground.
            if (restTicks == 0) { field_3847 = field_3866 + restFor(LeafConfig.GROUND_SECONDS.get()); flat = true; frostOnLanding(); }
            // Incremented after the restTicks == 0 check, so the landing step (lifetime from
            // GROUND_SECONDS, flat, frost) runs only on the first resting tick.
            restTicks++;
            // Sampled every tenth resting tick: wetness climbs 0.08 per sample, so it is full
            // after 13 samples (130 ticks), and at 0.01 per sample drying takes 1000 ticks.
            if (restTicks % 10 == 0) weather();
            field_3852 = field_3850 = field_3869 = 0;
            // Records this leaf as lying here every tick; gather and snagged read such records
            // through lyingNear and lyingAt.
            LeafEmitter.noteLying(field_3874, field_3854, field_3871);
            if (LeafConfig.GATHER.get()) gather();
            field_3841 = fade(0.05F, 0.12F);
            // Returns before method_3069, so a resting leaf does not move at all.
            return;
        } else {
            // Sway: the flutter orbits around a steadily falling centre, so it keeps going down.
            float osc = class_3532.method_15374(field_3866 * swayFreq + phase);
            float speed = LeafConfig.FALL_SPEED.get().floatValue();
            // Speeds up by 0.0012 × speed per tick towards a cap of (fall + 0.012·|osc|) × speed;
            // with the defaults the cap is 0.035 at a turning point and 0.047 mid-swing. Any
            // upward motion left over after a kick also decays at only 0.0012 per tick.
            field_3869 = Math.max(field_3869 - 0.0012D * speed, -(fall + 0.012D * Math.abs(osc)) * speed);
            // Horizontal motion is set outright rather than added to, so wind acts at once and the
            // sway stays on the phase line.
            field_3852 = class_3532.method_15362(phase) * osc * swayAmp + LeafClient.windX();
            field_3850 = class_3532.method_15374(phase) * osc * swayAmp + LeafClient.windZ();
            // The roll turns 1.6 times as fast mid-swing and 0.6 times at the turning points.
            field_3839 += spin * spinMul * (0.6F + Math.abs(osc));
            // A gust turns the wave and throws the roll.
            float g = LeafClient.gust();
            // Only a positive gust acts; the 0.25 rate rotates its push through a full turn about
            // every 25 ticks.
            if (g > 0) {
                field_3852 += class_3532.method_15362(field_3866 * 0.25F + phase) * g * 0.03D;
                field_3850 += class_3532.method_15374(field_3866 * 0.25F + phase) * g * 0.03D;
                field_3839 += spin * g * 2;
            }
        }

        // Every branch that falls through here moves by the colliding method_3069, which also sets
        // the ground flag for the next tick.
        method_3069(field_3852, field_3869, field_3850);
        field_3841 = fade(0.05F, 0.12F);
    }

    /**
     * Collides with blocks only. It counts as on the ground when its downward motion was cut short,
     * and loses its horizontal speed along any axis that was blocked.
     */
    @Override
    public void method_3069(double xa, double ya, double za) {
        // The requested motion is kept so it can be compared with what collision allows.
        double oxa = xa;
        double oya = ya;
        double oza = za;
        if (field_3862 && (xa != 0D || ya != 0D || za != 0D)) {
            // Resolves against block shapes only, with no entity and an empty list of extra
            // shapes.
            class_243 allowed = class_1297.method_20736(null, new class_243(xa, ya, za),
                    method_3064(), field_3851, List.of());
            xa = allowed.field_1352;
            ya = allowed.field_1351;
            za = allowed.field_1350;
        }
        if (xa != 0D || ya != 0D || za != 0D) {
            method_3067(method_3064().method_989(xa, ya, za));
            method_3072();
        }
        // Ground means a downward move was shortened; a blocked upward move does not count. For
        // example, ya -0.04 cut to -0.01 sets the flag.
        field_3845 = oya != ya && oya < 0D;
        // Only a blocked axis loses its speed; with collision off, nothing is cut and the speeds
        // stand.
        if (oxa != xa) this.field_3852 = 0D;
        if (oza != za) this.field_3850 = 0D;
    }

    /** True while something is pushing through this spot; it is kept for pushDirection. */
    private boolean pushed() { pusher = LeafEmitter.pusherAt(field_3874, field_3854, field_3871, floating); return pusher != null; }

    /** Away from the pusher's centre in the plane, plus some of its own motion. */
    private class_243 pushDirection() {
        class_243 p = pusher.box().method_1005();
        double dx = field_3874 - p.field_1352;
        double dz = field_3871 - p.field_1350;
        // The 0.05 floor avoids dividing by zero at the pusher's centre. For a leaf 0.5 east of a
        // still pusher the result is (0.05, 0, 0).
        double n = Math.max(0.05D, Math.sqrt(dx * dx + dz * dz));
        // y is always zero; each caller sets its own vertical motion.
        return new class_243(dx / n * 0.05D + pusher.moveX() * 0.6D, 0D, dz / n * 0.05D + pusher.moveZ() * 0.6D);
    }

    /** A blossom petal: smaller, slower and fluttering more, its colour partly bleached to white. */
    LeafParticle petal(int rgb) {
        // One of four petal sprites; clearing glow turns off both the overlay and the berry glow.
        method_18141(sprite("petal_" + field_3840.method_43048(4)));
        glow = null;
        field_17867 *= 0.8F;
        // About half the leaf's fall speed (0.018 against 0.035), with wider and faster sway.
        fall = 0.018F;
        swayAmp = 0.04F;
        swayFreq = 0.17F;
        spinMul = 1.8F;
        // white in [0, 0.35) moves each channel towards 1, so at 0.35 a channel of 0 becomes 0.35
        // while 1 stays 1; the constructor's shading is replaced.
        float white = field_3840.method_43057() * 0.35F;
        method_3084(class_3532.method_16439(white, (rgb >> 16 & 0xFF) / 255F, 1F),
                 class_3532.method_16439(white, (rgb >> 8 & 0xFF) / 255F, 1F),
                 class_3532.method_16439(white, (rgb & 0xFF) / 255F, 1F));
        keepColour();
        return this;
    }

    /** Turns the colour most of the way towards the given autumn colour. */
    LeafParticle autumn(int rgb) {
        // warmth in [0.6, 0.9) is the autumn share; at 0.75, a red of 0.2 heading for 1.0 becomes
        // 0.8.
        float warmth = 0.6F + field_3840.method_43057() * 0.3F;
        method_3084(class_3532.method_16439(warmth, field_3861, (rgb >> 16 & 0xFF) / 255F),
                 class_3532.method_16439(warmth, field_3842, (rgb >> 8 & 0xFF) / 255F),
                 class_3532.method_16439(warmth, field_3859, (rgb & 0xFF) / 255F));
        // Must follow method_3084, so frost and wetness later mix over the autumn colour and not
        // the spawn colour.
        keepColour();
        return this;
    }

    private void keepColour() { baseR = field_3861; baseG = field_3842; baseB = field_3859; }

    /** Mix rime in over the true colour and darken it when wet. Pale blue-white, never pure white. */
    private void showColour() {
        // With frost 0.45, a red of 0.2 becomes 0.2 + 0.45 × 0.7 = 0.515; red heads for 0.9 and
        // blue for 1, which gives the tint.
        float r = class_3532.method_16439(frost, baseR, 0.9F);
        float g = class_3532.method_16439(frost, baseG, 0.94F);
        float b = class_3532.method_16439(frost, baseB, 1F);
        // Fully wet is 30 percent darker, applied after the frost mix.
        float dark = 1F - 0.3F * wet;
        method_3084(r * dark, g * dark, b * dark);
    }

    /** A leaf landing on snow, or in a cold enough biome, frosts over. */
    private void frostOnLanding() {
        if (!LeafConfig.FROST.get()) return;
        // Sampled 0.05 above the leaf, so a leaf resting on a block top reads the block it lies in
        // and the one beneath.
        class_2338 at = class_2338.method_49637(field_3874, field_3854 + 0.05D, field_3871);
        class_2680 ground = field_3851.method_8320(at);
        class_2680 under = field_3851.method_8320(at.method_10074());
        boolean snowy = ground.method_27852(class_2246.field_10477)
                || under.method_27852(class_2246.field_10491)
                || under.method_27852(class_2246.field_27879)
                || under.method_27852(class_2246.field_10477);
        // Snow gives the stronger frost, and the second check runs only when no snow is found;
        // frost is set nowhere else, so it lasts the leaf's life.
        if (snowy) {
            frost = 0.45F;
        } else if (field_3851.method_23753(at).comp_349().method_33599(at, field_3851.method_8615())) {
            frost = 0.2F;
        }
        if (frost > 0) showColour();
    }

    /** Rain wets a lying leaf; out of the rain it slowly dries. */
    private void weather() {
        if (!LeafConfig.WET.get()) return;
        float was = wet;
        class_2338 at = class_2338.method_49637(field_3874, field_3854 + 0.05D, field_3871);
        // Wetting is eight times faster than drying: 0.08 against 0.01 per sample.
        if (field_3851.method_8520(at)) wet = Math.min(1F, wet + 0.08F);
        else wet = Math.max(0F, wet - 0.01F);
        // Recolours only on a change, so a fully dry or fully wet leaf does no work.
        if (wet != was) showColour();
    }

    /**
     * Halves whatever size is set, so calling it twice quarters it.
     */
    LeafParticle small() { field_17867 *= 0.5F; return this; }

    /** A fir or pine needle: falling fast and nearly straight, turning slowly. */
    LeafParticle needle() {
        method_18141(sprite("needle_" + field_3840.method_43048(3)));
        glow = null;
        // Only the sprite, glow and motion change; colour and size stay as the constructor set
        // them.
        fall = 0.07F;
        swayAmp = 0.006F;
        swayFreq = 0.08F;
        spinMul = 0.4F;
        return this;
    }

    /** Throws it with the given velocity; it tumbles for a few ticks before falling normally. */
    void fling(double vx, double vy, double vz) {
        field_3852 = vx; field_3869 = vy; field_3850 = vz;
        // 8 to 15 tumbling ticks; clearing restTicks and flat makes the next landing rerun the
        // landing step with a fresh ground lifetime.
        kicked = 8 + field_3840.method_43048(8);
        restTicks = 0;
        flat = false;
    }

    /** Kicked up into the air, away from whatever is pushing it. */
    private void kick() {
        LeafSounds.crunch(field_3874, field_3854, field_3871);
        class_243 push = pushDirection();
        field_3852 = push.field_1352;
        field_3850 = push.field_1350;
        // Upward 0.08 to 0.14, losing 0.012 per tick while kicked.
        field_3869 = 0.08D + field_3840.method_43057() * 0.06D;
        kicked = 6 + field_3840.method_43048(4);
        restTicks = 0;
        flat = false;
        // At least 100 more ticks, so a kicked leaf does not vanish in mid-air.
        field_3847 = Math.max(field_3847, field_3866 + 100);
    }

    /** The given number of seconds in ticks, varied by up to a fifth either way, at least one second. */
    private int restFor(int seconds) {
        // 10 seconds gives 160 to 239 ticks; zero or negative seconds give 20.
        return Math.max(20, (int) (seconds * 20 * (0.8F + field_3840.method_43057() * 0.4F)));
    }

    /** Wind may blow a lying leaf along the ground; leaves lying in a heap last a little longer. */
    private void gather() {
        // w2 is the squared wind speed in the horizontal plane.
        double w2 = LeafClient.windX() * LeafClient.windX()
                  + LeafClient.windZ() * LeafClient.windZ();

        // Chance per tick is 0.002 plus 12 times w2; a wind of 0.01 per tick adds 0.0012, for
        // 0.0032.
        if (field_3840.method_43057() < 0.002D + w2 * 12D) {
            // Records the starting cell, so snagged can stop the slide only after it has left that
            // cell.
            restCell = cellHere();
            // Seven times the wind, then 0.82 drag per sliding tick.
            field_3852 = LeafClient.windX() * 7;
            field_3850 = LeafClient.windZ() * 7;
            field_3869 = -0.04D;
            sliding = 8 + field_3840.method_43048(8);
            return;
        }
        // Near the end of its life, with other leaves lying close, it stays a little longer -
        // but not past the heap time.
        if (restTicks % 20 == 0
                && field_3866 < LeafConfig.HEAP_SECONDS.get() * 20
                && field_3847 - field_3866 < 120
                && LeafEmitter.lyingNear(field_3874, field_3854, field_3871) >= 2) {
            // Checked every 20 resting ticks, within the last 120 ticks of life, while younger
            // than HEAP_SECONDS and with at least two leaves lying near; each hit adds 60 ticks
            // and can repeat until that age.
            field_3847 += 60;
        }
    }

    /** It has slid into a new cell where another leaf is already lying. */
    private boolean snagged() {
        // The cell test keeps a slide going inside its starting cell, where this leaf's own
        // noteLying records were made.
        return cellHere() != restCell && LeafEmitter.lyingAt(field_3874, field_3854, field_3871) > 0;
    }

    private long cellHere() {
        // Doubling before flooring gives half-block cells: x 3.4 gives cell 6 and x -0.2 gives -1,
        // packed with y and z into one long.
        return class_2338.method_10064(class_3532.method_15357(field_3874 * 2), class_3532.method_15357(field_3854 * 2), class_3532.method_15357(field_3871 * 2));
    }

    /** Pushed along the ground, away from whatever is pushing it. */
    private void slide() {
        LeafSounds.crunch(field_3874, field_3854, field_3871);
        class_243 push = pushDirection();
        // 1.3 times the push, kept on the ground instead of going up as in kick.
        field_3852 = push.field_1352 * 1.3D;
        field_3850 = push.field_1350 * 1.3D;
        field_3869 = -0.04D;
        sliding = 10 + field_3840.method_43048(6);
        restCell = cellHere();
        // restTicks 1 skips the landing step, so the lifetime is extended here instead, and never
        // shortened.
        restTicks = 1;
        field_3847 = Math.max(field_3847, field_3866 + restFor(LeafConfig.GROUND_SECONDS.get()));
    }

    private static boolean falling(class_3610 fluid) {
        // The property is checked for presence before it is read, so fluids without it count as
        // not falling.
        return fluid.method_28498(class_3609.field_15902) && fluid.method_11654(class_3609.field_15902);
    }

    private boolean roomBelow(class_2338 pos) {
        class_2338 below = pos.method_10074();
        // Open means the block below has an empty collision shape.
        return field_3851.method_8320(below).method_26220(field_3851, below).method_1110();
    }

    /** At least two blocks of open space below: enough to take us down rather than float. */
    private boolean bigDrop(class_2338 pos) {
        // Both blocks under pos must be open; with a single open block the leaf floats instead.
        return roomBelow(pos) && roomBelow(pos.method_10074());
    }

    /** Falling water here or just below, over a big drop, and not just after a cascade. */
    private boolean pouringOver(class_2338 pos, class_3610 fluid) {
        // cascadeCooldown is set to 40 when a cascade ends; only drift counts it down and only
        // this check reads it.
        if (cascadeCooldown > 0 || !bigDrop(pos)) return false;
        // Falling fluid directly beneath pos also triggers a cascade.
        return falling(fluid) || falling(field_3851.method_8316(pos.method_10074()));
    }

    /** The height of the water surface, optionally climbing up to four blocks of still water above. */
    private double surfaceAt(class_2338 pos, class_3610 fluid, boolean column) {
        class_2338.class_2339 at = pos.method_25503();
        // With column true, climbs through up to four blocks of non-falling fluid, stopping at
        // empty or falling fluid, so a leaf at the foot of a fall comes up at the top of the pool.
        for (int i = 0; column && i < 4; i++) {
            class_3610 up = field_3851.method_8316(at.method_10084());
            if (up.method_15769() || falling(up)) break;
            at.method_10100(0, 1, 0);
            fluid = up;
        }
        // Block y plus the fluid height in that block plus 0.01; y 62 with height 0.875 gives
        // 62.885.
        return at.method_10264() + fluid.method_15763(field_3851, at) + 0.01D;
    }

    /** How wide a ripple to make, scaled by the leaf's size and kept within bounds. */
    private float rippleSize(float scale) {
        // A leaf of size 0.18 at scale 3 gives 0.46 to 0.62, inside the 0.15 to 1.2 clamp.
        return class_3532.method_15363(field_17867 * scale * (0.85F + field_3840.method_43057() * 0.3F), 0.15F, 1.2F);
    }

    /** Settles onto the water surface and, if enabled, makes a ripple. */
    private void settleOnWater(class_2338 pos, class_3610 fluid, boolean column) {
        floating = true;
        // Collision off: drift moves the leaf by assigning coordinates and makes its own bank
        // checks.
        field_3862 = false;
        surface = surfaceAt(pos, fluid, column);
        // Replaces rather than extends the lifetime, so a floating leaf lives WATER_SECONDS from
        // now.
        field_3847 = field_3866 + restFor(LeafConfig.WATER_SECONDS.get());
        method_3063(field_3874, surface, field_3871);
        // The previous position is reset too, so the jump to the surface is not interpolated
        // across frames.
        field_3858 = field_3874; field_3838 = field_3854; field_3856 = field_3871;

        if (!LeafConfig.RIPPLES.get()) return;
        // The ripple sits at surface + 0.005, below the leaf's 0.01 lift.
        LeafEmitter.add(class_310.method_1551(),
                new RippleParticle(field_3851, field_3874, surface + 0.005D, field_3871, 1F, rippleSize(3)));
    }

    /** Starts tumbling down falling water. */
    private void startCascade() {
        floating = false;
        cascading = true;
        // Collision back on, so cascade's method_3069 stops at the floor.
        field_3862 = true;
        flat = false;
        method_3063(field_3874, field_3854, field_3871);
        // Starts at -0.08 and gains -0.03 per tick in cascade up to the -0.4 cap, reached after 11
        // ticks.
        field_3869 = -0.08D;
        // At least 200 more ticks, so the fall is not cut short.
        field_3847 = Math.max(field_3847, field_3866 + 200);
    }

    private void cascade() {
        class_2338 pos = class_2338.method_49637(field_3874, field_3854, field_3871);
        class_3610 fluid = field_3851.method_8316(pos);

        if (fluid.method_15767(class_3486.field_15518)) { burn(); return; }

        // Keeps falling only while this block holds falling fluid and the block below is open; a
        // floor or the edge of the stream ends it.
        if (falling(fluid) && roomBelow(pos)) {
            // Carried down by the falling water, with a little jitter.
            class_243 flow = fluid.method_15758(field_3851, pos);
            // Keeps 85 percent of the old speed, adds a hundredth of the flow and a jitter in
            // [-0.005, 0.005).
            field_3852 = field_3852 * 0.85D + flow.field_1352 * 0.01D + (field_3840.method_43057() - 0.5F) * 0.01D;
            field_3850 = field_3850 * 0.85D + flow.field_1350 * 0.01D + (field_3840.method_43057() - 0.5F) * 0.01D;
            field_3869 = Math.max(field_3869 - 0.03D, -0.4D);
            field_3839 += spin * 6;
            method_3069(field_3852, field_3869, field_3850);
            field_3841 = fade(0.05F, 0.25F);
            return;
        }

        // The fall is over.
        cascading = false;
        // Set before either exit, so a later pouringOver check refuses a new cascade until drift
        // has counted this down.
        cascadeCooldown = 40;
        // Out of the water: it falls on normally.
        if (fluid.method_15769()) return;
        // Into the pool below, pushed off in a random direction.
        float a = field_3840.method_43057() * class_3532.field_29846;
        // A push of 0.12 in a random direction, damped by 0.9 per tick in drift while on water.
        field_3852 = class_3532.method_15362(a) * 0.12D;
        field_3850 = class_3532.method_15374(a) * 0.12D;

        // column true lifts the leaf to the top of up to four blocks of still water above the
        // landing point.
        settleOnWater(pos, fluid, true);
    }

    private void burn() {
        field_3851.method_8406(class_2398.field_11251, field_3874, field_3854 + 0.05D, field_3871, 0D, 0.04D, 0D);
        if (field_3840.method_43056())
            field_3851.method_8406(class_2398.field_27783, field_3874, field_3854 + 0.05D, field_3871, 0D, 0.01D, 0D);
        // Removed straight after the puffs, so a burnt leaf never reaches the ground.
        method_3085();
    }

    /** Drifted off the water: no longer held to the surface, it falls normally again. */
    private void leaveWater(double nx, double nz) {
        floating = false;
        field_3862 = true;
        // Placed at the new spot but still at surface height, with collision back on for the fall.
        method_3063(nx, surface, nz);
        field_3869 = -0.02D;
        restTicks = 0;
        // At least 100 more ticks, since the water lifetime may be nearly spent.
        field_3847 = Math.max(field_3847, field_3866 + 100);
    }

    private void drift() {
        if (rippleCooldown > 0) rippleCooldown--;
        if (cascadeCooldown > 0) cascadeCooldown--;

        // A push adds half its value each tick, clamped to ±0.15 per axis.
        if (pushed()) {
            // Pushed across the water, making a ripple now and then.
            class_243 push = pushDirection();
            field_3852 = class_3532.method_15350(field_3852 + push.field_1352 * 0.5D, -0.15D, 0.15D);
            field_3850 = class_3532.method_15350(field_3850 + push.field_1350 * 0.5D, -0.15D, 0.15D);
            field_3839 += spin * 2;
            // At least 60 more ticks while pushed.
            field_3847 = Math.max(field_3847, field_3866 + 60);
            if (rippleCooldown == 0 && LeafConfig.RIPPLES.get()) {
                LeafEmitter.add(class_310.method_1551(),
                        new RippleParticle(field_3851, field_3874, surface + 0.005D, field_3871, 0.7F, rippleSize(2.4F)));
                rippleCooldown = 8;
            }
        }

        // Sampled 0.05 below surface: over a full block at y 62, surface is 63.01 and would floor
        // into the block above.
        class_2338 pos = class_2338.method_49637(field_3874, surface - 0.05D, field_3871);
        class_3610 fluid = field_3851.method_8316(pos);

        if (fluid.method_15767(class_3486.field_15518)) { burn(); return; }

        if (!fluid.method_15769()) {
            if (pouringOver(pos, fluid)) { startCascade(); return; }
            // Refreshed every tick without climbing, so the leaf follows a changing water level.
            surface = surfaceAt(pos, fluid, false);
            // Current plus a little wind.
            class_243 flow = fluid.method_15758(field_3851, pos);
            // With 0.9 damping, a steady flow of length 1 settles at 0.009 / 0.1 = 0.09 per tick,
            // plus a quarter of the wind.
            field_3852 = field_3852 * 0.9D + flow.field_1352 * CURRENT + LeafClient.windX() * 0.25D;
            field_3850 = field_3850 * 0.9D + flow.field_1350 * CURRENT + LeafClient.windZ() * 0.25D;

            if (LeafConfig.GATHER.get()) {
                LeafEmitter.noteLying(field_3874, surface, field_3871);
                // On still water, leaves near others slow down and gather.
                if (flow.method_37268() < 1.0e-4D && LeafEmitter.lyingNear(field_3874, surface, field_3871) >= 2) {
                    field_3852 *= 0.85D;
                    field_3850 *= 0.85D;
                }
            }
        }
        field_3839 += spin * 0.15F;

        // Bounce off the bank, keeping the leaf's own size clear of it.
        double margin = field_17867 + 0.02D;
        // Each axis probes one margin past the next position; a bank reverses that axis at a
        // quarter speed. A size of 0.18 gives a margin of 0.20.
        if (field_3852 != 0 && bank(field_3874 + field_3852 + Math.signum(field_3852) * margin, field_3871)) { field_3852 = -field_3852 * 0.25D; field_3839 += spin * 2; }
        if (field_3850 != 0 && bank(field_3874, field_3871 + field_3850 + Math.signum(field_3850) * margin)) { field_3850 = -field_3850 * 0.25D; field_3839 += spin * 2; }
        // The axes are tested one at a time here; the combined move is checked below.
        double nx = field_3874 + field_3852;
        double nz = field_3871 + field_3850;

        // Open air next: it drifts off the water and falls.
        class_2338 nxt = class_2338.method_49637(nx, surface - 0.05D, nz);
        // Neither fluid nor collision at the next spot means open air, so the leaf leaves the
        // water.
        if (field_3851.method_8316(nxt).method_15769()
                && field_3851.method_8320(nxt).method_26220(field_3851, nxt).method_1110()) {
            leaveWater(nx, nz);
            return;
        }

        // Never move into land.
        if (bank(nx, nz)) { nx = field_3874; nz = field_3871; }

        // Moved by direct assignment, bypassing method_3069, since collision is off while
        // floating.
        field_3874 = nx;
        field_3871 = nz;
        // Bobs ±0.008 around the surface with a period of about 42 ticks.
        field_3854 = surface + 0.008D * class_3532.method_15374(field_3866 * 0.15F + phase);
        field_3841 = fade(0.05F, 0.25F);
    }

    /** A solid block without water at the surface height. */
    private boolean bank(double tx, double tz) {
        // Land means no fluid and a non-empty collision shape; air is not a bank, so drift's
        // open-air check can send the leaf off the water.
        class_2338 pos = class_2338.method_49637(tx, surface - 0.05D, tz);
        return field_3851.method_8316(pos).method_15769()
                && !field_3851.method_8320(pos).method_26220(field_3851, pos).method_1110();
    }

    @Override
    protected void paint(class_4184 camera, float pt) {
        // flat is set on landing and cleared by kick, fling and startCascade.
        if (floating || flat) {
            // Flat to the surface, turning with it, lifted slightly when lying on the ground.
            class_243 cam = camera.method_19326();
            // Camera-relative and interpolated by pt between the previous and current positions.
            float ox = (float) (class_3532.method_16436(pt, field_3858, field_3874) - cam.field_1352);
            float oy = (float) (class_3532.method_16436(pt, field_3838, field_3854) + (flat ? 0.02D : 0D) - cam.field_1351);
            float oz = (float) (class_3532.method_16436(pt, field_3856, field_3871) - cam.field_1350);

            // rotateX(-π/2) lays the quad horizontal, then the roll turns it about its normal.
            Quaternionf q = new Quaternionf().rotateX(-class_3532.field_29845)
                    .rotateZ(class_3532.method_16439(pt, field_3857, field_3839));
            // Flip the quad so its face points towards the camera.
            Vector3f normal = q.transform(new Vector3f(0, 0, 1));
            // A half turn about the quad's own y makes its face point at the camera when it faced
            // away.
            if (normal.dot(-ox, -oy, -oz) < 0) q.rotateY(class_3532.field_29844);
            draw(q, ox, oy, oz, pt);
            return;
        }
        // In the air: facing the camera and rolling; lifted a little when resting on the ground.
        class_243 cam = camera.method_19326();
        // A lift of 0.8 times the size applies only to upright leaves touching the ground and not
        // tumbling.
        float lift = field_3845 && kicked == 0 ? field_17867 * 0.8F : 0f;
        Quaternionf q = new Quaternionf(camera.method_23767())
                .rotateZ(class_3532.method_16439(pt, field_3857, field_3839));
        float ox = (float) (class_3532.method_16436(pt, field_3858, field_3874) - cam.field_1352);
        float oy = (float) (class_3532.method_16436(pt, field_3838, field_3854) + lift - cam.field_1351);
        float oz = (float) (class_3532.method_16436(pt, field_3856, field_3871) - cam.field_1350);
        Vector3f facing = q.transform(new Vector3f(0, 0, 1));
        if (facing.dot(-ox, -oy, -oz) < 0) q.rotateY(class_3532.field_29844);
        draw(q, ox, oy, oz, pt);
    }

    private void draw(Quaternionf q, float ox, float oy, float oz, float pt) {
        // A tiny depth offset keeps the extra layers from fighting with the leaf itself.
        float d = class_3532.method_15355(ox * ox + oy * oy + oz * oz);
        // pull shifts the extra layers about 0.003 blocks along the view line at any distance; at
        // distance 10 the factor is 0.0003.
        float pull = d > 0.01F ? 0.003F / d : 0F;

        class_1058 face = field_17886;
        // Sprite, colour, alpha and size are saved because the glow passes overwrite them and must
        // restore them afterwards.
        float cr = field_3861, cg = field_3842, cb = field_3859, ca = field_3841, csize = field_17867;

        // Blinking berry glow behind the leaf, full bright.
        if (glow != null && LeafConfig.BERRY_GLOW.get()) {
            method_18141(sprite("berry_glow"));
            method_3084(1F, 0.68F, 0.3F);
            float t = class_3532.method_15374((field_3866 + pt) * blinkSpeed + blinkPhase);
            // Cubing the positive half of the wave gives a short bright blink and a dim rest for
            // half of each cycle.
            float b = t > 0 ? t * t * t : 0F;
            // Alpha runs from 0.098 to 0.28 times the leaf's own.
            field_3841 = ca * 0.28F * (0.35F + 0.65F * b);
            // Size runs from about 1.84 to 2.57 times the leaf's.
            field_17867 = csize * 2.45F * (0.75F + 0.3F * b);
            emissive = true;
            // Pushed slightly away from the camera, so the glow sits behind the leaf.
            quad(q, ox * (1F + pull), oy * (1F + pull), oz * (1F + pull), pt);
            emissive = false;
            field_17867 = csize;
            field_3841 = ca;
            method_18141(face);
            method_3084(cr, cg, cb);
        }
        quad(q, ox, oy, oz, pt);

        // The glowing overlay in front of the leaf, untinted and full bright.
        if (glow == null) return;
        method_18141(glow);
        // A white tint, so the overlay sprite shows its own colours; method_3084 restores the leaf
        // colour afterwards.
        field_3861 = field_3842 = field_3859 = 1F;
        emissive = true;
        // Pulled slightly towards the camera, so the overlay sits in front of the leaf.
        quad(q, ox * (1F - pull), oy * (1F - pull), oz * (1F - pull), pt);
        emissive = false;
        method_18141(face);
        method_3084(cr, cg, cb);
    }

    @Override
    protected int method_3068(float pt) {
        // emissive is true only while draw renders the glow quads, so only those quads get the
        // fixed light value.
        return emissive ? class_765.field_32767 : super.method_3068(pt);
    }
}
