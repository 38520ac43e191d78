/*
 * Settings: the screen Mod Menu opens, the settings file, and the rules they rest on: option kinds
 * mapped to controls, tenths for decimals, change notices.
 */
package com.od105.leafdrift.config;

import static org.junit.jupiter.api.Assertions.*;

import com.od105.leafdrift.LeafConfig;
import com.od105.leafdrift.client.TestHost;
import com.terraformersmc.modmenu.api.ModMenuApi;

import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Properties;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_2246;
import net.minecraft.class_353;
import net.minecraft.class_4185;
import net.minecraft.class_638;
import net.minecraft.class_703;
import net.minecraft.class_7172;

/**
 * Each test loads the settings from its own temporary directory, so saves land there and no test
 * reads another's file.
 */
class SettingsTest {
    /** Opens the settings screen through Mod Menu's entry point and returns its buttons. */
    static List<class_4185> open() {
        // Mod Menu's first registered entry point, which supplies the settings screen factory.
        ModMenuApi api = FabricLoader.getInstance().getEntrypoints("modmenu", ModMenuApi.class).get(0);
        TestHost.MC.method_1507(api.getModConfigScreenFactory().create(null));
        return TestHost.cast(TestHost.MC.field_1755.method_25396());
    }

    /** Presses section button i and returns the section's option list. */
    static class_353 section(List<class_4185> buttons, int i) {
        buttons.get(i).method_25306();
        // Pressing a section button opens a screen whose first child is that section's option
        // list.
        return (class_353) TestHost.MC.field_1755.method_25396().get(0);
    }

    /** A canopy placed after the first scan starts shedding at once when a change comes through the screen. */
    @Test
    void screenEditsSavesAndRescans(@TempDir Path dir) throws Exception {
        class_638 world = TestHost.world(false);
        // Loading from dir also sets where the screen saves when the section closes.
        LeafConfig.FILE.load(dir);
        // The first scan runs before the canopy is placed, so the canopy can only start shedding
        // after a rescan.
        TestHost.tick(1);
        TestHost.fill(world, -12, 70, -12, 12, 70, 12, class_2246.field_10503);
        List<class_4185> b = open();
        assertEquals(6, b.size());
        assertNotEquals(b.get(0).method_46426(), b.get(1).method_46426());
        for (int i = 0; i < 5; i++) {
            // Five section buttons alternate between two columns, rows 24 apart: i / 2 * 24 puts
            // buttons 0 and 1 at 0, 2 and 3 at 24, and 4 at 48; the sixth is Done.
            assertEquals(b.get(i % 2).method_46426(), b.get(i).method_46426());
            assertEquals(b.get(0).method_46427() + i / 2 * 24, b.get(i).method_46427());
        }
        class_353 list = section(b, 0);
        assertEquals(LeafConfig.FILE.sections().get("general").size(), list.options.size());
        // Decimal options use tenths on their control, so 50 sets DENSITY to 5.0.
        TestHost.<class_7172<Integer>>cast(list.options.get(1)).method_41748(50);
        assertEquals(5.0, LeafConfig.DENSITY.get());
        // Closing the section screen writes the file.
        TestHost.MC.field_1755.method_25419();
        Properties saved = new Properties();
        try (Reader in = Files.newBufferedReader(dir.resolve("leafdrift.properties"))) { saved.load(in); }
        assertEquals("5.0", saved.getProperty(LeafConfig.DENSITY.key()));
        TestHost.tick(20); // without the rescan the canopy is unseen until tick 40
        assertFalse(TestHost.particles(class_703.class).isEmpty());
        b.get(5).method_25306(); // Done
        assertNull(TestHost.MC.field_1755);
    }

    @Test
    void fileReadAtLoadBadValuesKeepDefaults(@TempDir Path dir) throws Exception {
        TestHost.world(false);
        // RADIUS, WET and SIZE hold valid values; MAX 10 and FALL_SPEED 9 fall back to 600 and
        // 1.0; "yes" and "lots" fail to parse and keep true and 30.
        Files.writeString(dir.resolve("leafdrift.properties"), String.join("\n",
                LeafConfig.RADIUS.key() + "=32", LeafConfig.WET.key() + "=false", LeafConfig.SIZE.key() + "=1.5",
                LeafConfig.MAX.key() + "=10", LeafConfig.FALL_SPEED.key() + "=9", LeafConfig.FROST.key() + "=yes",
                LeafConfig.GROUND_SECONDS.key() + "=lots"));
        int[] heard = {0};
        LeafConfig.FILE.onChange(() -> heard[0]++);
        LeafConfig.FILE.load(dir);
        // Seven keys are read but the load gives a single change notice.
        assertEquals(1, heard[0]);
        assertEquals(32, LeafConfig.RADIUS.get());
        assertFalse(LeafConfig.WET.get());
        assertEquals(1.5, LeafConfig.SIZE.get());
        assertEquals(600, LeafConfig.MAX.get());
        assertEquals(1.0, LeafConfig.FALL_SPEED.get());
        assertTrue(LeafConfig.FROST.get());
        assertEquals(30, LeafConfig.GROUND_SECONDS.get());
    }

    /** Every control of every section, by kind; then which sets are heard. */
    @Test
    void controlsByKindAndChangeNotices(@TempDir Path dir) {
        TestHost.world(false);
        LeafConfig.FILE.load(dir);
        List<class_4185> b = open();
        int i = 0;
        // Sections are taken in the same order as their buttons, so index i opens the matching
        // list.
        for (List<Option<?>> options : LeafConfig.FILE.sections().values()) {
            List<class_7172<?>> controls = section(b, i++).options;
            assertEquals(options.size(), controls.size());
            for (int j = 0; j < options.size(); j++) {
                Option<?> o = options.get(j);
                class_7172<Object> c = TestHost.cast(controls.get(j));
                if (o instanceof Option.Bool) {
                    assertTrue(c.field_37864.apply(true).getString().endsWith(": ON"));
                    assertTrue(c.field_37864.apply(false).getString().endsWith(": OFF"));
                } else if (o instanceof Option.Int n) {
                    assertEquals(new class_7172.class_7174(n.min, n.max), c.field_37865);
                } else {
                    Option.Decimal d = (Option.Decimal) o;
                    // A decimal's range is mapped to tenths, so a range of 0.5 to 3.0 would become
                    // 5 to 30.
                    assertEquals(new class_7172.class_7174((int) Math.round(d.min * 10), (int) Math.round(d.max * 10)), c.field_37865);
                    assertEquals((int) Math.round(d.get() * 10), c.method_41753());
                    assertTrue(c.field_37864.apply(7).getString().endsWith(": 0.7"));
                    c.method_41748(7);
                    // The check runs only when 0.7 lies within the option's range.
                    if (d.min <= 0.7) assertEquals(0.7, d.get());
                }
            }
            // Each section is closed before the next button is pressed.
            TestHost.MC.field_1755.method_25419();
        }
        int[] heard = {0};
        LeafConfig.FILE.onChange(() -> heard[0]++);
        LeafConfig.RADIUS.set(20);
        // Setting RADIUS to 20, the value it already holds after the defaults are restored, sends
        // no notice; 21 sends one.
        assertEquals(0, heard[0]);
        LeafConfig.RADIUS.set(21);
        assertEquals(1, heard[0]);
        // Clears the screen so later tests start without one.
        TestHost.MC.method_1507(null);
    }
}
