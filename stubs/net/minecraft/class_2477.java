// Stand-in for Minecraft 1.21.4, not the game's code: Language: en_us, read from assets/<mod id>/lang/en_us.json for
// every fabric.mod.json on the classpath; an unknown key stands for itself.
package net.minecraft;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class class_2477 {
    private static final Pattern PAIR = Pattern.compile("\"((?:[^\"\\\\]|\\\\.)*)\"\\s*:\\s*\"((?:[^\"\\\\]|\\\\.)*)\"");
    private static class_2477 instance;
    private final Map<String, String> entries = new HashMap<>();

    public static class_2477 method_10517() {
        if (instance == null) instance = load();
        return instance;
    }

    public String method_48307(String key) { return entries.getOrDefault(key, key); }

    private static class_2477 load() {
        class_2477 language = new class_2477();
        ClassLoader loader = class_2477.class.getClassLoader();
        try {
            for (URL mod : Collections.list(loader.getResources("fabric.mod.json"))) {
                Matcher id = Pattern.compile("\"id\"\\s*:\\s*\"([^\"]+)\"").matcher(read(mod.openStream()));
                InputStream lang = id.find() ? loader.getResourceAsStream("assets/" + id.group(1) + "/lang/en_us.json") : null;
                if (lang == null) continue;
                for (Matcher m = PAIR.matcher(read(lang)); m.find(); ) language.entries.put(unescape(m.group(1)), unescape(m.group(2)));
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return language;
    }

    private static String read(InputStream in) throws IOException {
        try (in) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private static String unescape(String s) { return s.replace("\\\"", "\"").replace("\\n", "\n").replace("\\\\", "\\"); }
}
