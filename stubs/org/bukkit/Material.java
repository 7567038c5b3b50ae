// Stand-in for the Bukkit server API (not served here): the item types the menus and config.yml name.
package org.bukkit;

public enum Material {
    ARROW, BARRIER, BLACK_DYE, BLACK_STAINED_GLASS_PANE, BLUE_DYE, CYAN_DYE, GRAY_DYE, GREEN_DYE,
    LAPIS_LAZULI, LIGHT_BLUE_DYE, LIGHT_GRAY_DYE, MAGENTA_DYE, OAK_DOOR, ORANGE_DYE, PURPLE_DYE,
    RED_DYE, WHITE_DYE, YELLOW_DYE
}
