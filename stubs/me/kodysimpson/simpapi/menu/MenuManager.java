// Working replacement for the menu library me.kodysimpson.simpapi (not served here): opens menus and hands
// clicks in them to the menu.
package me.kodysimpson.simpapi.menu;

import me.kodysimpson.simpapi.exceptions.MenuManagerException;
import me.kodysimpson.simpapi.exceptions.MenuManagerNotSetupException;

import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.plugin.Plugin;

public class MenuManager {

    private static boolean setup;

    /** Registers the click listener; menus open only after this. */
    public static void setup(Server server, Plugin plugin) {
        server.getPluginManager().registerEvents(new Listener() {
            @EventHandler
            public void onMenuClick(InventoryClickEvent e) {
                if (!(e.getInventory().getHolder() instanceof Menu menu)) {
                    return;
                }
                if (menu.cancelAllClicks()) {
                    e.setCancelled(true);
                }
                if (e.getCurrentItem() == null) {
                    return;
                }
                try {
                    menu.handleMenu(e);
                } catch (MenuManagerNotSetupException | MenuManagerException ex) {
                    ex.printStackTrace();
                }
            }
        }, plugin);
        setup = true;
    }

    /** Makes the menu of that class for the player and opens it. */
    public static void openMenu(Class<? extends Menu> menuClass, Player player) throws MenuManagerException, MenuManagerNotSetupException {
        if (!setup) {
            throw new MenuManagerNotSetupException();
        }
        try {
            menuClass.getConstructor(PlayerMenuUtility.class).newInstance(new PlayerMenuUtility(player)).open();
        } catch (ReflectiveOperationException e) {
            throw new MenuManagerException(e);
        }
    }
}
