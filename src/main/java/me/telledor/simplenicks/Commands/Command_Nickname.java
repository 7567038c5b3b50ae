package me.telledor.simplenicks.Commands;

import me.telledor.simplenicks.SimpleNicks;
import me.telledor.simplenicks.Utilities.Utils;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Handles /nick. No arguments shows the sender's nickname, one argument sets their own, and two
 * set another online player's. Three or more fall through to false, which makes Bukkit send the
 * usage text.
 */
public class Command_Nickname implements CommandExecutor {

    SimpleNicks plugin;

    public Command_Nickname(SimpleNicks instance) {
        plugin = instance;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String cmdName, String[] args) {

        // Initialising Variables
        Player player = null;
        Player target = null;

        // Checking whether the command is nick
        if (cmdName.equalsIgnoreCase("nick")) {

            // Checking whether the sender is a Console
            if (!(sender instanceof Player)) {

                // checking if the usage is correct
                if (args.length < 2) {

                    // Incorrect usage
                    Utils.consoleMessage("usage.usageOther", args);
                    // The console must give both a target and a nickname. Anything past args[1] is
                    // ignored.
                    return true;

                } else {

                    if (Bukkit.getPlayer(args[0]) != null) {

                        target = Bukkit.getPlayer(args[0]);

                        // The console holds every permission, so its change is applied as one made
                        // for another player, with %oldNickname% read before the name changes.
                        Utils.consoleMessage("setSuccessfully.toSender.noBlacklistedWord", new String[]{args[0], args[1]});
                        Utils.formatMessage("setSuccessfully.toOther.noBlacklistedWord", null, target, target, args[1]);
                        target.setDisplayName(args[1]);
                        Utils.setPlayerName(target, args[1]);

                        return true;

                    } else {

                        // target is not online
                        Utils.consoleMessage("errors.targetNotFoundConsoleMsg", new String[]{args[0]});
                        return true;

                    }

                }

            }

            // Defining the Player variable
            player = (Player) sender;

            // checking if the player does not have permission to execute this command
            if (!player.hasPermission("SimpleNick.nickname")) {

                // player does not have permission
                Utils.noPermission("SimpleNick.nickname", player);

                // returning true as the command was correct, just player lacked permission
                return true;

            }

            // checking if the player does not have any arguments
            if (args.length == 0) {

                // checking if they have a nickname
                if (!SimpleNicks.playerConfig.getConfig().getString("Players." + player.getUniqueId() + ".baseName").equals(SimpleNicks.playerConfig.getConfig().getString("Players." + player.getUniqueId() + ".displayName"))) {

                    // A nickname exists when the stored baseName and displayName differ. Both
                    // entries must exist for this UUID.
                    Utils.formatMessage("noArguments.hasNickname", player, player, player, player.getDisplayName());

                } else {
                    // they have no nickname
                    Utils.formatMessage("noArguments.hasNoNickname", player, player, player, "");

                    return true;

                }

                return true;

            } else if (args.length == 1) {

                // A self change goes through the same colour, blacklist and name checks as a
                // change made for someone else.
                updateDisplay(player, args[0], player);

                return true;

            } else if (args.length == 2) {

                // checking if the player has permission to change other people nicknames
                if (!player.hasPermission("SimpleNick.nickname.other")) {

                    // Permission is checked before the target lookup, so a sender without it never
                    // learns whether the name is online.
                    Utils.noPermission("SimpleNick.nickname.other", player);
                    return true;

                }

                // making sure argument 1 is a valid target
                if (Bukkit.getPlayer(args[0]) == null) {

                    Utils.targetNotFound(player, args[0]);

                    return true;

                }

                // defining the target
                target = Bukkit.getServer().getPlayer(args[0]);

                // Changing the targets name
                updateDisplay(sender, args[1], target);

                return true;

            }

        }

        // we've reached the bottom so the command wasn't used properly ie invalid args
        return false;

    }

    /**
     * Applies a nickname in a fixed order: colour and style permissions first, then the blacklist,
     * then the self or other branch. The sender is treated as a Player throughout.
     */
    public void updateDisplay(CommandSender sender, String newNickname, Player target) {


        // checking the player has permission for every colour and style used in the nickname
        if (!checkPermissions(newNickname, (Player) sender)) {

            // defining the player
            Player player = (Player) sender;

            // checking if the newNickname contains any blacklisted words
            for (String word : SimpleNicks.config.getConfig().getStringList("blacklistedWords")) {

                // This is a case-insensitive substring match on the raw text, colour codes
                // included. For example, "&cFoo" lowercases to "&cfoo", which contains a listed
                // "foo". Only the first matching word is acted on, because every path below
                // returns.
                if (newNickname.toLowerCase().contains(word.toLowerCase())) {

                    // Checking if the player has permission to bypass the blacklist for their nickname
                    if (player.hasPermission("SimpleNick.nickname.self.bypassFilter")) {

                        // checking if the target is themselves
                        if (target.getName().equals(player.getName())) {

                            // Setting the nickname as they can bypass the filter, and is executing within themself
                            Utils.formatMessage("setSuccessfully.self.canBypass", player, player, player, newNickname);
                            // The bypass is still reported to the console after the player's
                            // confirmation.
                            Utils.blacklistWarningToConsole("blacklistedWords.blacklistedNicknameSelfBypass", player, player, newNickname);

                            // Changing the player name
                            player.setDisplayName(newNickname);
                            Utils.setPlayerName(player, newNickname);

                            return;

                        } else {

                            // checking if they have permission to change other peoples bypassing the block list
                            if (player.hasPermission("SimpleNick.nickname.other.bypassFilter")) {

                                // changing the other players nickname
                                Utils.formatMessage("setSuccessfully.toSender.canBypass", player, target, player, newNickname);
                                Utils.formatMessage("setSuccessfully.toOther.canBypass", player, target, target, newNickname);
                                Utils.blacklistWarningToConsole("blacklistedWords.blacklistedNicknameOtherBypass", player, target, newNickname);

                                // setting the targets name
                                target.setDisplayName(newNickname);
                                Utils.setPlayerName(target, newNickname);

                            } else {

                                // can not bypass the filter so permission denied
                                Utils.noPermission("SimpleNick.nickname.other.bypassFilter", player);

                            }

                            return;

                        }

                    } else {

                        // no permission
                        Utils.noPermission("SimpleNick.nickname.self.bypassFilter", player);

                    }

                    return;

                }

            }

            // Reached only when no blacklisted word matched. Only a self change is checked against
            // other players' names with Utils.checkNameForPlayers; a change made for another
            // player skips that check.
            if (target.getName().equals(player.getName())) {

                // checking if the nickname is the same as another players name
                if (!Utils.checkNameForPlayers(target, newNickname)) {

                    // Changing the player's nickname
                    Utils.formatMessage("setSuccessfully.self.noBlacklistedWord", player, player, player, newNickname);

                    // changing the player's name
                    target.setDisplayName(newNickname);
                    Utils.setPlayerName(target, newNickname);

                } else {

                    // nickname matches another player's name
                    target.sendMessage("no fuck you");

                }

            } else {

                // Changing the other player's nickname
                Utils.formatMessage("setSuccessfully.toSender.noBlacklistedWord", player, target, player, newNickname);
                Utils.formatMessage("setSuccessfully.toOther.noBlacklistedWord", player, target, target, newNickname);

                // Changing the target's nickname
                target.setDisplayName(newNickname);
                Utils.setPlayerName(target, newNickname);

            }

        }

    }

    /**
     * Returns true, after sending a no-permission message, for the first listed code the player
     * may not use. False means every code found is allowed. Codes are tested in this fixed order
     * as plain lowercase substrings, and only the first missing permission is reported. For
     * example, "&c&lBob" with Red allowed but not Bold reports SimpleNick.styles.Bold.
     */
    public boolean checkPermissions(String nickname, Player player) {

        // checking colors & styles
        if (nickname.contains("&4") && !player.hasPermission("SimpleNick.colors.DarkRed")) {

            Utils.noPermission("SimpleNick.colors.DarkRed", player);

            return true;

        } else if (nickname.contains("&c") && !player.hasPermission("SimpleNick.colors.Red")) {

            Utils.noPermission("SimpleNick.colors.Red", player);

            return true;

        } else if (nickname.contains("&6") && !player.hasPermission("SimpleNick.colors.Gold")) {

            Utils.noPermission("SimpleNick.colors.Gold", player);

            return true;

        } else if (nickname.contains("&e") && !player.hasPermission("SimpleNick.colors.Yellow")) {

            Utils.noPermission("SimpleNick.colors.Yellow", player);

            return true;

        } else if (nickname.contains("&2") && !player.hasPermission("SimpleNick.colors.DarkGreen")) {

            Utils.noPermission("SimpleNick.colors.DarkGreen", player);

            return true;

        } else if (nickname.contains("&a") && !player.hasPermission("SimpleNick.colors.Green")) {

            Utils.noPermission("SimpleNick.colors.Green", player);

            return true;

        } else if (nickname.contains("&b") && !player.hasPermission("SimpleNick.colors.Aqua")) {

            Utils.noPermission("SimpleNick.colors.Aqua", player);

            return true;

        } else if (nickname.contains("&3") && !player.hasPermission("SimpleNick.colors.DarkAqua")) {

            Utils.noPermission("SimpleNick.colors.DarkAqua", player);

            return true;

        } else if (nickname.contains("&1") && !player.hasPermission("SimpleNick.colors.DarkBlue")) {

            Utils.noPermission("SimpleNick.colors.DarkBlue", player);

            return true;

        } else if (nickname.contains("&9") && !player.hasPermission("SimpleNick.colors.Blue")) {

            Utils.noPermission("SimpleNick.colors.Blue", player);

            return true;

        } else if (nickname.contains("&d") && !player.hasPermission("SimpleNick.colors.LightPurple")) {

            Utils.noPermission("SimpleNick.colors.LightPurple", player);

            return true;

        } else if (nickname.contains("&5") && !player.hasPermission("SimpleNick.colors.DarkPurple")) {

            Utils.noPermission("SimpleNick.colors.DarkPurple", player);

            return true;

        } else if (nickname.contains("&f") && !player.hasPermission("SimpleNick.colors.White")) {

            Utils.noPermission("SimpleNick.colors.White", player);

            return true;

        } else if (nickname.contains("&8") && !player.hasPermission("SimpleNick.colors.DarkGray")) {

            Utils.noPermission("SimpleNick.colors.DarkGray", player);

            return true;

        } else if (nickname.contains("&0") && !player.hasPermission("SimpleNick.colors.Black")) {

            Utils.noPermission("SimpleNick.colors.Black", player);

            return true;

        } else if (nickname.contains("&7") && !player.hasPermission("SimpleNick.colors.Gray")) {

            Utils.noPermission("SimpleNick.colors.Gray", player);

            return true;

        }

        //styles
        else if (nickname.contains("&l") && !player.hasPermission("SimpleNick.styles.Bold")) {

            Utils.noPermission("SimpleNick.styles.Bold", player);

            return true;

        } else if (nickname.contains("&m") && !player.hasPermission("SimpleNick.styles.StrikeThrough")) {

            Utils.noPermission("SimpleNick.styles.StrikeThrough", player);

            return true;

        } else if (nickname.contains("&n") && !player.hasPermission("SimpleNick.styles.Underline")) {

            Utils.noPermission("SimpleNick.styles.Underline", player);

            return true;

        } else if (nickname.contains("&o") && !player.hasPermission("SimpleNick.styles.Italic")) {

            Utils.noPermission("SimpleNick.styles.Italic", player);

            return true;

        } else if (nickname.contains("&r") && !player.hasPermission("SimpleNick.styles.Reset")) {

            Utils.noPermission("SimpleNick.styles.Reset", player);

            return true;

        } else if (nickname.contains("&k") && !player.hasPermission("SimpleNick.styles.Magic")) {

            Utils.noPermission("SimpleNick.styles.Magic", player);

            return true;

        }

        // This is logged for every nickname that passes, including ones the blacklist later
        // refuses.
        Bukkit.getLogger().info(player.getName() + " Cleared the permission check");

        return false;

    }

}
