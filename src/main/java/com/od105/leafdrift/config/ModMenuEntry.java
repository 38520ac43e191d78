/*
 * Mod Menu's entry point: the config button opens ConfigScreen on LeafConfig's file.
 */
package com.od105.leafdrift.config;

import com.od105.leafdrift.LeafConfig;
import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

import net.minecraft.class_2561;

public final class ModMenuEntry implements ModMenuApi {
    @Override public ConfigScreenFactory<?> getModConfigScreenFactory() {
        return parent -> new ConfigScreen(parent, LeafConfig.FILE, class_2561.method_43471("leafdrift.title"));
    }
}
