// Stand-in for the Bukkit server API (not served here): a configuration loaded from a YAML file.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {

    private YamlConfiguration(Map<String, Object> map) {
        super(map);
    }

    /** Empty where the file is missing or cannot be read. */
    public static YamlConfiguration loadConfiguration(File file) {
        Map<String, Object> map = null;
        if (file.exists()) {
            try (Reader in = Files.newBufferedReader(file.toPath())) {
                map = new Yaml().load(in);
            } catch (IOException e) {
                Bukkit.getLogger().severe("Cannot load " + file + ": " + e);
            }
        }
        return new YamlConfiguration(map == null ? new LinkedHashMap<>() : map);
    }
}
