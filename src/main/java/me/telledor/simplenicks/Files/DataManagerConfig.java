package me.telledor.simplenicks.Files;

import me.telledor.simplenicks.SimpleNicks;

/** config.yml: prefix, chat format, blacklist and menu settings. */
public class DataManagerConfig extends DataManager {

    public DataManagerConfig(SimpleNicks plugin) {
        super(plugin, "config.yml");
    }

}
