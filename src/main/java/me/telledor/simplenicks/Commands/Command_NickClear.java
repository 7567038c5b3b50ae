package me.telledor.simplenicks.Commands;

import me.telledor.simplenicks.SimpleNicks;
import me.telledor.simplenicks.Utilities.Utils;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Handles /nickclear. With no argument it clears the sender's own nickname; with a name it clears
 * that online player's nickname.
 */
public class Command_NickClear implements CommandExecutor {

    SimpleNicks plugin;

    public Command_NickClear(SimpleNicks instance) {
        plugin = instance;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String cmdName, String[] args) {

        // Initialising Variables
        Player player = null;
        Player target = null;

        // checks is command is saved as nickclear or clearnick
        if (cmdName.equalsIgnoreCase("nickclear") || cmdName.equalsIgnoreCase("clearnick")) {

            // checking to ensure sender is a player and not console
            if (!(sender instanceof Player)) {

                // Non-player senders get no reply. Returning true keeps Bukkit from sending the
                // usage text.
                return true;

            }

            // defining player
            player = (Player) sender;

            // Checking whether they have entered no arguments, ie just the command
            if (args.length == 0) {

                // Checking player has permission to clear own nickname
                if (player.hasPermission("SimpleNick.clearNickname")) {

                    // Checking if the player has no nickname
                    if (SimpleNicks.playerConfig.getConfig().getString("Players." + player.getUniqueId() + ".baseName").equals(SimpleNicks.playerConfig.getConfig().getString("Players." + player.getUniqueId() + ".displayName"))) {

                        // A player counts as having no nickname when the stored baseName equals
                        // the stored displayName. baseName is dereferenced, so it must exist for
                        // this UUID.
                        Utils.formatMessage("noArguments.hasNoNickname", player, player, player, "");

                    } else {

                        // reseting the players nickname from the player file
                        player.setDisplayName(SimpleNicks.playerConfig.getConfig().getString("Players." + player.getUniqueId() + ".baseName"));

                        // resetting the player from the config
                        Utils.resetPlayerName(player);

                        Utils.formatMessage("nicknameClear.self", player, player, player, "");

                    }

                    return true;

                } else {

                    Utils.noPermission("SimpleNick.clearNickname", player);
                    return true;

                }

            } else {

                // checking if the other player is online
                if (Bukkit.getPlayer(args[0]) != null) {

                    // defining the target
                    target = Bukkit.getPlayer(args[0]);

                    // checking if the sender has permission to clear other people' nicknames
                    if (player.hasPermission("SimpleNick.clearNickname.other")) {

                        // checking if the other player has no nickname
                        if (SimpleNicks.playerConfig.getConfig().getString("Players." + target.getUniqueId() + ".baseName").equals(SimpleNicks.playerConfig.getConfig().getString("Players." + target.getUniqueId() + ".displayName"))) {

                            Utils.formatMessage("nicknameClear.other.hasNoNickname", player, target, player, "");

                        } else {

                            // changing the players nickname from the players file
                            target.setDisplayName(SimpleNicks.playerConfig.getConfig().getString("Players." + target.getUniqueId() + ".baseName"));

                            // resetting other players' name
                            Utils.resetPlayerName(target);

                            // Sending messages to the sender and receiver
                            Utils.formatMessage("nicknameClear.other.toSender", player, target, player, "");
                            // The sender receives the toSender message and the target receives the
                            // toOther message.
                            Utils.formatMessage("nicknameClear.other.toOther", player, target, target, "");

                        }

                        return true;

                    } else {

                        // sender does not have permission to clear other people' nicknames
                        Utils.noPermission("SimpleNick.clearNickname.other", player);
                        // Naming yourself as the argument also requires clearNickname.other,
                        // because this branch never compares the target with the sender.
                        return true;

                    }

                } else {

                    // target does not exist
                    Utils.targetNotFound(player, args[0]);
                    // The online lookup runs before the permission check. A sender without
                    // clearNickname.other still gets the not-found reply for an unknown name.
                    return true;

                }

            }

        }

        // Reached only when the label is neither nickclear nor clearnick. Bukkit then shows the
        // command usage.
        return false;

    }

}
