/*
 * A settings file: options in named sections, kept in the order added, stored as key=value lines
 * in <config dir>/<name>.properties. Listeners hear every option change and every load.
 */
package com.od105.leafdrift.config;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

public final class ConfigFile {
    private final String name;
    private final Map<String, List<Option<?>>> sections = new LinkedHashMap<>();
    private final List<Runnable> listeners = new ArrayList<>();
    /** Named by load; save writes here. */
    private Path path;

    /** name is the file's base name and the section keys' prefix. */
    public ConfigFile(String name) { this.name = name; }

    /** Adds the option to the end of the section (opened if new) and returns it. */
    public <O extends Option<?>> O add(String section, O option) {
        option.file = this;
        sections.computeIfAbsent(section, s -> new ArrayList<>()).add(option);
        return option;
    }

    /** Sections in the order they were first added to. */
    public Map<String, List<Option<?>>> sections() { return sections; }

    public String sectionKey(String section) { return name + ".section." + section; }

    public void onChange(Runnable listener) { listeners.add(listener); }

    void changed() { listeners.forEach(Runnable::run); }

    /**
     * Reads the file in configDir if there is one (absent keys and bad values keep their defaults),
     * then tells the listeners once.
     */
    public void load(Path configDir) {
        path = configDir.resolve(name + ".properties");
        if (Files.exists(path)) {
            Properties props = new Properties();
            try (InputStream in = Files.newInputStream(path)) { props.load(in); }
            catch (IOException e) { throw new UncheckedIOException(e); }
            for (List<Option<?>> list : sections.values())
                for (Option<?> o : list) if (props.containsKey(o.key())) o.read(props.getProperty(o.key()));
        }
        changed();
    }

    /** Writes every option to the file load named, creating its folder. */
    public void save() {
        Properties props = new Properties();
        for (List<Option<?>> list : sections.values())
            for (Option<?> o : list) props.setProperty(o.key(), String.valueOf(o.get()));
        try {
            Files.createDirectories(path.getParent());
            try (OutputStream out = Files.newOutputStream(path)) { props.store(out, null); }
        } catch (IOException e) { throw new UncheckedIOException(e); }
    }
}
