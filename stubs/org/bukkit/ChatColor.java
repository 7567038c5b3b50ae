// Stand-in for the Bukkit server API (not served here): legacy chat colours, printed as their § code.
package org.bukkit;

public enum ChatColor {
    GREEN('a');

    private final char code;

    ChatColor(char code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "\u00a7" + code;
    }
}
