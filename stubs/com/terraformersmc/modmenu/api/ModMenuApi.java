// Stand-in for Mod Menu's API, not Mod Menu's code: a mod's Mod Menu entry point.
package com.terraformersmc.modmenu.api;

public interface ModMenuApi {
    default ConfigScreenFactory<?> getModConfigScreenFactory() { return parent -> null; }
}
