// Stand-in for the Bukkit server API (not served here): a loaded plug-in.
package org.bukkit.plugin;

public interface Plugin {
}
