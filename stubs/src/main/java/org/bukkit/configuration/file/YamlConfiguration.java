// Stand-in for Bukkit's YamlConfiguration: a file's top-level keys, on SnakeYAML.
package org.bukkit.configuration.file;

import java.io.*;
import java.util.*;
import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration {
    private final Map<String, Object> values = new LinkedHashMap<>();

    public static YamlConfiguration loadConfiguration(File file) {
        YamlConfiguration config = new YamlConfiguration();
        try (Reader in = new FileReader(file)) {
            // A YAML error throws here, where Bukkit logs it and returns an empty configuration.
            Map<String, Object> read = new Yaml().load(in);
            if (read != null) config.values.putAll(read);
        } catch (IOException missing) {
        }
        return config;
    }

    public void set(String path, Object value) { values.put(path, value); }
    public String getString(String path) { Object value = values.get(path); return value == null ? null : value.toString(); }

    public void save(File file) throws IOException {
        try (Writer out = new FileWriter(file)) { new Yaml().dump(values, out); }
    }
}
