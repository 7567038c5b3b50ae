// Working replacement for the menu library me.kodysimpson.simpapi (not served here): who a menu is for.
package me.kodysimpson.simpapi.menu;

import org.bukkit.entity.Player;

public class PlayerMenuUtility {

    private final Player owner;

    public PlayerMenuUtility(Player owner) {
        this.owner = owner;
    }

    public Player getOwner() {
        return owner;
    }
}
