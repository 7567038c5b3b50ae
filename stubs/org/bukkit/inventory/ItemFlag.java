// Stand-in for the Bukkit server API (not served here): parts of an item's tooltip that can be hidden.
package org.bukkit.inventory;

public enum ItemFlag {
    HIDE_ATTRIBUTES, HIDE_ENCHANTS
}
