// Stand-in for the Bukkit server API, not a server: only what the Talocan plugin calls.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;

import org.bukkit.Bukkit;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

/** A YAML file as nested sections: the path loc.x is the key x of the section loc. */
public class YamlConfiguration {
    private Map<Object, Object> root = new LinkedHashMap<>();
    private YamlConfiguration defaults;

    public static YamlConfiguration loadConfiguration(File file) {
        YamlConfiguration conf = new YamlConfiguration();
        if (file.exists()) {
            try (InputStream in = new FileInputStream(file)) {
                conf.load(in);
            } catch (IOException e) {
                Bukkit.getLogger().log(Level.SEVERE, "Cannot load " + file, e);
            }
        }
        return conf;
    }

    public static YamlConfiguration load(URL url) {
        YamlConfiguration conf = new YamlConfiguration();
        if (url != null) {
            try (InputStream in = url.openStream()) {
                conf.load(in);
            } catch (IOException e) {
                Bukkit.getLogger().log(Level.SEVERE, "Cannot load " + url, e);
            }
        }
        return conf;
    }

    @SuppressWarnings("unchecked")
    private void load(InputStream in) {
        Object yaml = new Yaml().load(in);
        if (yaml instanceof Map) {
            root = (Map<Object, Object>) yaml;
        }
    }

    public void setDefaults(YamlConfiguration defaults) {
        this.defaults = defaults;
    }

    public Object get(String path) {
        Object value = root;
        for (String key : path.split("\\.")) {
            value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
        }
        return value == null && defaults != null ? defaults.get(path) : value;
    }

    public List<String> getStringList(String path) {
        List<String> list = new ArrayList<>();
        Object value = get(path);
        if (value instanceof List) {
            for (Object item : (List<?>) value) {
                // Every item, null and maps included, becomes a string here, while Bukkit keeps
                // only strings and primitive wrappers.
                list.add(String.valueOf(item));
            }
        }
        return list;
    }

    @SuppressWarnings("unchecked")
    public void set(String path, Object value) {
        String[] keys = path.split("\\.");
        Map<Object, Object> section = root;
        for (int i = 0; i < keys.length - 1; i++) {
            Object child = section.get(keys[i]);
            if (!(child instanceof Map)) {
                child = new LinkedHashMap<>();
                section.put(keys[i], child);
            }
            section = (Map<Object, Object>) child;
        }
        // A null value is stored under its key here, while Bukkit removes the key.
        section.put(keys[keys.length - 1], value);
    }

    public void save(File file) throws IOException {
        DumperOptions options = new DumperOptions();
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        Files.write(file.toPath(), new Yaml(options).dump(root).getBytes(StandardCharsets.UTF_8));
    }

    public Options options() {
        return new Options();
    }

    /** Defaults are read through on get, never copied into the file. */
    public static class Options {
        public boolean copyDefaults() {
            // Fixed at false in this stub; in Bukkit copyDefaults(true) turns the flag on and save
            // then writes the defaults too.
            return false;
        }
    }
}
