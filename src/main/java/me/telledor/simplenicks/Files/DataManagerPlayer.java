package me.telledor.simplenicks.Files;

import me.telledor.simplenicks.SimpleNicks;

/** data.yml: each registered player's baseName and displayName, under their UUID. */
public class DataManagerPlayer extends DataManager {

    public DataManagerPlayer(SimpleNicks plugin) {
        super(plugin, "data.yml");
    }

}
