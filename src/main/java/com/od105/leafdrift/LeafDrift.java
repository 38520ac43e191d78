/*
 * Sets up the mod's id helper and config loading, registering LeafEmitter's change listener before
 * the first config load.
 */
package com.od105.leafdrift;

import com.od105.leafdrift.client.LeafEmitter;

import java.nio.file.Path;

import net.minecraft.class_2960;

public final class LeafDrift {
    public static final String MOD_ID = "leafdrift";

    public static class_2960 id(String path) {
        return class_2960.method_60655(MOD_ID, path);
    }

    public static void init(Path configDir) {
        // The listener is attached before load, so any change notification that load raises
        // already reaches LeafEmitter.
        LeafConfig.FILE.onChange(LeafEmitter::configChanged);
        LeafConfig.FILE.load(configDir);
    }

    private LeafDrift() {
    }
}
