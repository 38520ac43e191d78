// Stand-in for Fabric Loader, not Fabric's code: the config folder (config/ under the working
// directory) and the entry points that each fabric.mod.json on the classpath names.
package net.fabricmc.loader.api;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Builds each class named in a string array under the key in any fabric.mod.json on the classpath
 * through its no-argument constructor; Fabric Loader also takes object entries and language
 * adapters.
 */
public final class FabricLoader {
    private static final FabricLoader INSTANCE = new FabricLoader();

    public static FabricLoader getInstance() { return INSTANCE; }

    public Path getConfigDir() { return Path.of("config").toAbsolutePath(); }

    public <T> List<T> getEntrypoints(String key, Class<T> type) {
        List<T> entrypoints = new ArrayList<>();
        try {
            for (URL mod : Collections.list(FabricLoader.class.getClassLoader().getResources("fabric.mod.json"))) {
                String json;
                try (InputStream in = mod.openStream()) {
                    json = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                }
                Matcher list = Pattern.compile("\"" + key + "\"\\s*:\\s*\\[([^\\]]*)\\]").matcher(json);
                if (!list.find()) continue;
                for (Matcher name = Pattern.compile("\"([^\"]+)\"").matcher(list.group(1)); name.find(); ) {
                    entrypoints.add(type.cast(Class.forName(name.group(1)).getDeclaredConstructor().newInstance()));
                }
            }
        } catch (IOException | ReflectiveOperationException e) {
            throw new IllegalStateException("Could not create the " + key + " entry points", e);
        }
        return entrypoints;
    }
}
