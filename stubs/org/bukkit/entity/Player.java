// Stand-in for the Bukkit server API (not served here): an online player, printing what it is sent and shown.
package org.bukkit.entity;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;

public class Player implements CommandSender {

    private final String name;
    private final Set<String> permissions = new HashSet<>();
    private final boolean playedBefore;
    private String displayName;

    /** What the player was sent and the inventory it has open, kept for the server's clicks and the tests. */
    public final List<String> messages = new ArrayList<>();
    public Inventory openInventory;

    /** A permission of "*" grants every one; checks ignore case. */
    public Player(String name, List<String> permissions, boolean playedBefore) {
        this.name = name;
        this.displayName = name;
        this.playedBefore = playedBefore;
        permissions.forEach(permission -> this.permissions.add(permission.toLowerCase()));
    }

    @Override
    public String getName() {
        return name;
    }

    /** The offline-mode UUID of the name. */
    public UUID getUniqueId() {
        return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    @Override
    public boolean hasPermission(String permission) {
        return permissions.contains("*") || permissions.contains(permission.toLowerCase());
    }

    @Override
    public void sendMessage(String message) {
        messages.add(message);
        System.out.println("[to " + name + "] " + message);
    }

    public boolean hasPlayedBefore() {
        return playedBefore;
    }

    public void openInventory(Inventory inventory) {
        openInventory = inventory;
        System.out.println("[" + name + " opened " + inventory + "]");
        for (int slot = 0; slot < inventory.getSize(); slot++) {
            if (inventory.getItem(slot) != null) {
                System.out.println("slot " + slot + ": " + inventory.getItem(slot));
            }
        }
    }

    public void closeInventory() {
        openInventory = null;
        System.out.println("[" + name + " closed the inventory]");
    }
}
