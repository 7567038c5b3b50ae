// Stand-in for the Bukkit server API (not served here): what owns an inventory, such as a menu.
package org.bukkit.inventory;

public interface InventoryHolder {

    Inventory getInventory();
}
