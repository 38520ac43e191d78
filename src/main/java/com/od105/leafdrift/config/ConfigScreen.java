/*
 * Builds a settings menu from a ConfigFile. The top screen lays out one button per section in a
 * two-column grid, and each button opens a SectionScreen; a done button returns to the parent
 * screen. SectionScreen fills its list with the array from controls(), which maps each option
 * through control(). It saves the config when the screen is removed, so edits persist once the
 * player leaves a section.
 */
package com.od105.leafdrift.config;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.function.Consumer;

import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_315;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_4667;
import net.minecraft.class_7172;

public class ConfigScreen extends class_437 {
    private final class_437 parent;
    private final ConfigFile config;

    public ConfigScreen(class_437 parent, ConfigFile config, class_2561 title) {
        super(title);
        this.parent = parent;
        this.config = config;
    }

    @Override protected void method_25426() {
        // Grid placement follows the iteration order of the map that sections() returns.
        List<String> sections = new ArrayList<>(config.sections().keySet());
        int columns = 2, w = 150, gap = 8;
        // Ceiling division, so an odd section gets its own row: five sections give (5 + 1) / 2 = 3
        // rows.
        int rows = (sections.size() + columns - 1) / columns;
        // Centers the rows, spaced 24 pixels apart, vertically and shifts them up 20, but never
        // above y 40. With height 240 and 3 rows, 120 - 36 - 20 = 64.
        int top = Math.max(40, this.field_22790 / 2 - (rows * 24) / 2 - 20);
        for (int i = 0; i < sections.size(); i++) {
            String section = sections.get(i);
            // Column 0 starts at width/2 - 154 and column 1 at width/2 + 4, so the 8-pixel gap
            // sits on the center line.
            int x = this.field_22789 / 2 - w - gap / 2 + (i % columns) * (w + gap);
            int y = top + (i / columns) * 24;
            // section is a new local on each pass, so each button's lambda opens its own section.
            this.method_37063(class_4185.method_46430(class_2561.method_43471(config.sectionKey(section)),
                    b -> this.field_22787.method_1507(new SectionScreen(this, config, section)))
                    .method_46434(x, y, w, 20).method_46431());
        }
        // The done button sits 16 pixels below the last row; with the example above, 64 + 72 + 16
        // = 152.
        int footerY = top + rows * 24 + 16;
        this.method_37063(class_4185.method_46430(class_2561.method_43471("gui.done"), b -> this.method_25419())
                .method_46434(this.field_22789 / 2 - 100, footerY, 200, 20).method_46431());
    }

    @Override public void method_25394(class_332 graphics, int mouseX, int mouseY, float partialTick) {
        super.method_25394(graphics, mouseX, mouseY, partialTick);
        graphics.method_27534(this.field_22793, this.field_22785, this.field_22789 / 2, 20, 0xFFFFFFFF);
    }

    /**
     * Closing reopens the stored parent screen.
     */
    @Override public void method_25419() { this.field_22787.method_1507(this.parent); }

    /* Map an option to a toggle or slider control, with a tooltip from "<key>.tooltip". */
    static class_7172<?> control(Option<?> o) {
        String key = o.key();
        // One tooltip value is built per option and passed raw to whichever control kind matches.
        class_7172.class_7277<Object> tooltip = class_7172.method_42717(class_2561.method_43471(key + ".tooltip"));
        if (o instanceof Option.Bool b)
            return class_7172.method_41750(key, (class_7172.class_7277) tooltip, b.get(), b::set);
        if (o instanceof Option.Int i)
            return new class_7172(key, (class_7172.class_7277) tooltip,
                    (class_7172.class_7303<Integer>) (caption, value) ->
                            class_315.method_41783(caption, class_2561.method_43470(String.valueOf(value))),
                    new class_7172.class_7174(i.min, i.max), i.get(), (Consumer<Integer>) i::set);
        // Bounds and start value are rounded to whole tenths: a min of 0.5 becomes 5, and slider
        // value 7 shows 0.7 and stores 0.7.
        if (o instanceof Option.Decimal d) {
            /* Decimal options use an int slider in tenths; display divides by 10. */
            return new class_7172(key, (class_7172.class_7277) tooltip,
                    (class_7172.class_7303<Integer>) (caption, value) ->
                            class_315.method_41783(caption, class_2561.method_43470(
                                    String.format(Locale.ROOT, "%.1f", value / 10.0))),
                    new class_7172.class_7174((int) Math.round(d.min * 10), (int) Math.round(d.max * 10)),
                    (int) Math.round(d.get() * 10), (Consumer<Integer>) v -> d.set(v / 10.0));
        }
        return null; /* unknown kind: skip rather than crash */
    }

    static class_7172<?>[] controls(ConfigFile config, String section) {
        var list = new ArrayList<class_7172<?>>();
        for (var o : config.sections().get(section)) {
            var c = control(o);
            // Options that control() cannot map are dropped, so the array can be shorter than the
            // section.
            if (c != null) list.add(c);
        }
        return list.toArray(new class_7172<?>[0]);
    }

    static class SectionScreen extends class_4667 {
        private final ConfigFile config; private final String section;
        SectionScreen(class_437 parent, ConfigFile config, String section) {
            super(parent, class_310.method_1551().field_1690, class_2561.method_43471(config.sectionKey(section)));
            this.config = config; this.section = section;
        }
        /**
         * Controls are built from the options' current values each time this runs.
         */
        @Override protected void method_60325() { this.field_51824.method_20408(ConfigScreen.controls(config, section)); }
        /**
         * Saving on removal writes every change made in this section, whichever way the player
         * leaves it.
         */
        @Override public void method_25432() { config.save(); }
    }
}
