// Stand-in for the Bukkit server API (not served here): item enchantments.
package org.bukkit.enchantments;

public enum Enchantment {
    DURABILITY
}
