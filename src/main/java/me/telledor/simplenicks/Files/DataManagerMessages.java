package me.telledor.simplenicks.Files;

import me.telledor.simplenicks.SimpleNicks;

/** messages.yml: every message the plugin sends. */
public class DataManagerMessages extends DataManager {

    public DataManagerMessages(SimpleNicks plugin) {
        super(plugin, "messages.yml");
    }

}
