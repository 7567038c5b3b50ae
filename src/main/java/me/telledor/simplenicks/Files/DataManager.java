package me.telledor.simplenicks.Files;

import java.io.File;
import java.io.IOException;

import me.telledor.simplenicks.SimpleNicks;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

/**
 * One YAML file in the plugin's data folder. On first start the default of the same name is
 * copied out of the jar; an existing file is never replaced.
 */
public class DataManager {

    private final File file;
    private final FileConfiguration config;

    public DataManager(SimpleNicks plugin, String fileName) {
        file = new File(plugin.getDataFolder(), fileName);
        if (!file.exists()) {
            plugin.saveResource(fileName, false);
        }
        config = YamlConfiguration.loadConfiguration(file);
    }

    public FileConfiguration getConfig() {
        return config;
    }

    /** Writes the file to disk. */
    public void saveConfig() {
        try {
            config.save(file);
        } catch (IOException e) {
            Bukkit.getLogger().severe("Could not save " + file + ": " + e);
        }
    }

}
