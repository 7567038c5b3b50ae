// Stand-in for the Bukkit server API (not served here): a titled grid of item slots.
package org.bukkit.inventory;

/**
 * A plain class here, where Bukkit declares Inventory as an interface.
 */
public class Inventory {

    private final InventoryHolder holder;
    private final String title;
    private final ItemStack[] items;

    public Inventory(InventoryHolder holder, int size, String title) {
        this.holder = holder;
        this.title = title;
        this.items = new ItemStack[size];
    }

    public void setItem(int slot, ItemStack item) {
        items[slot] = item;
    }

    public ItemStack getItem(int slot) {
        return items[slot];
    }

    public int getSize() {
        return items.length;
    }

    public InventoryHolder getHolder() {
        return holder;
    }

    @Override
    public String toString() {
        return "\"" + title + "\", " + items.length + " slots";
    }
}
