// Stand-in for the Bukkit server API (not served here): what a plug-in's plugin.yml says of it.
package org.bukkit.plugin;

public class PluginDescriptionFile {

    private final String version;

    public PluginDescriptionFile(String version) {
        this.version = version;
    }

    public String getVersion() {
        return version;
    }
}
