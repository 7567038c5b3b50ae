// Stand-in for the Bukkit server API (not served here): an item's name, lore, enchantments and flags.
package org.bukkit.inventory.meta;

import java.util.EnumMap;
import java.util.EnumSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemFlag;

public class ItemMeta {

    private final Map<Enchantment, Integer> enchants = new EnumMap<>(Enchantment.class);
    private final Set<ItemFlag> flags = EnumSet.noneOf(ItemFlag.class);
    private String displayName;
    private List<String> lore;

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    /** Null until lore is set. */
    public List<String> getLore() {
        return lore;
    }

    public void setLore(List<String> lore) {
        this.lore = lore;
    }

    public boolean addEnchant(Enchantment enchantment, int level, boolean ignoreLevelRestriction) {
        // The restriction flag is ignored; returns true only for a new enchantment, where Bukkit
        // also counts a changed level.
        return enchants.put(enchantment, level) == null;
    }

    public void addItemFlags(ItemFlag... itemFlags) {
        flags.addAll(List.of(itemFlags));
    }

    @Override
    public String toString() {
        return displayName + (lore == null ? "" : " " + String.join(" ", lore));
    }
}
