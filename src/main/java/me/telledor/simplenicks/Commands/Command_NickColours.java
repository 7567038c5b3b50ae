/*
 * Opens the nick colours menu for a player who runs nickcolors and holds SimpleNick.nickname, and
 * sends the plugin's no-permission message otherwise.
 */
package me.telledor.simplenicks.Commands;

import me.telledor.simplenicks.Menus.nickColorsMenu;
import me.telledor.simplenicks.SimpleNicks;
import me.telledor.simplenicks.Utilities.Utils;
import me.kodysimpson.simpapi.exceptions.MenuManagerException;
import me.kodysimpson.simpapi.exceptions.MenuManagerNotSetupException;
import me.kodysimpson.simpapi.menu.MenuManager;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Command_NickColours implements CommandExecutor {

    SimpleNicks plugin;

    public Command_NickColours(SimpleNicks instance) {
        plugin = instance;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String cmdName, String[] args) {

        // Compares the label that was typed, so any other alias bound to this executor falls
        // through to false and Bukkit shows the usage text.
        if (cmdName.equalsIgnoreCase("nickcolors")) {

            // Non-player senders get no reply, as with /nickclear: the menu needs a player.
            if (!(sender instanceof Player)) {
                return true;
            }

            Player player = (Player) sender;

            if (player.hasPermission("SimpleNick.nickname")) {

                try {
                    // Needs MenuManager.setup, which the plugin's registerMenus runs during
                    // enable, before any menu can open.
                    MenuManager.openMenu(nickColorsMenu.class, player);
                } catch (MenuManagerException | MenuManagerNotSetupException e) {
                    // A failed open only prints a stack trace; the player sees nothing and the
                    // command still counts as handled.
                    e.printStackTrace();
                }

            } else {

                Utils.noPermission("SimpleNick.nickname", player);

            }

            return true;

        }

        return false;

    }

}
