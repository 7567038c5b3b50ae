// Stand-in for the Bukkit server API (not served here): a holder of @EventHandler methods.
package org.bukkit.event;

public interface Listener {
}
