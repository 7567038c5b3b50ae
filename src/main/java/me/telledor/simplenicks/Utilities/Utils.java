package me.telledor.simplenicks.Utilities;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import me.telledor.simplenicks.SimpleNicks;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

/**
 * Static helpers that read their settings and message lists from the static configs on
 * SimpleNicks.
 */
public class Utils {

    SimpleNicks plugin;

    public Utils(SimpleNicks instance) {
        plugin = instance;
    }

    /** Simple get prefix method */
    public static String getPrefix() {

        String prefix = ""; // Create empty string

        // If the user wants to use a prefix in messages, set the string and return
        if (SimpleNicks.config.getConfig().getBoolean("prefix.usePrefixInMessages")) {
            prefix = ChatColor.of(SimpleNicks.config.getConfig().getString("prefix.prefixColor")) + "[SimpleNicks]&r ";
            return ChatColor.translateAlternateColorCodes('&', prefix);
        }
        // Otherwise, just return the empty string
        return prefix;
    }


    public static String formatColours(String msg){
        // An empty message returns "". A null message throws here.
        if (!msg.equals("")) {   // Ensure strings are not empty

            Pattern pattern = Pattern.compile("#[a-fA-F0-9]{6}"); // Setup regex pattern

            // Only check for hex colours if the server is on 1.16 or newer
            Matcher version = Pattern.compile("MC: (\\d+)\\.(\\d+)").matcher(Bukkit.getVersion());
            if (version.find() && (Integer.parseInt(version.group(1)) > 1 || Integer.parseInt(version.group(2)) >= 16)) {
                Matcher match = pattern.matcher(msg); // Create regex matcher

                // While there are hex codes in the string, replace them with the correct chat colors
                while (match.find()) {
                    String color = msg.substring(match.start(), match.end());
                    // replace swaps every copy of this code at once, so repeated colours take a
                    // single pass.
                    msg = msg.replace(color, ChatColor.of(color) + "");
                    // Rebuild the matcher because msg has changed. The inserted colour no longer
                    // matches the pattern, so each pass removes one hex code and the loop ends.
                    match = pattern.matcher(msg);
                }
            }

            // Translate old color codes
            return ChatColor.translateAlternateColorCodes('&', msg + "&r");
        }
        // If string is empty, return an empty string
        return "";
    }

    /** Formats nickname messages */
    public static void formatMessage(String msgPath, Player sender, Player target, Player recipient, String nickname) {
        // Iterates through all strings in the config path
        for (String msg : SimpleNicks.messages.getConfig().getStringList(msgPath)) {

            if (nickname != null) {
                // %oldNickname% takes target's current display name, so target must be non-null
                // whenever nickname is given.
                msg = msg
                        .replace("%newNickname%", nickname)
                        .replace("%oldNickname%", target.getDisplayName())
                        .replace("%playerNickname%", nickname);
            }
            if (target != null) {
                msg = msg.replace("%targetName%", target.getName());
            }
            // A null sender is shown as "Console".
            msg = msg.replace("%senderName%", (sender != null ? sender.getName() : "Console"));

            // Sends formatted message to reciever.
            recipient.sendMessage(formatColours(getPrefix() + msg));
        }
    }

    /** Sends messages when a player does not have permission to execute a command */
    public static void noPermission(String missingPerm, Player target) {
        // Iterate through all strings in config path
        for (String msg : SimpleNicks.messages.getConfig().getStringList("noPermission")) {
            // Add the missing permission to be displayed in the message
            msg = msg.replace("%missingPermission%", missingPerm);
            target.sendMessage(getPrefix() + formatColours(msg));
            Bukkit.getLogger().warning(formatColours(getPrefix() + msg));
        }
    }

    /**
     * Only one or two args fill placeholders. With any other count the message is logged with
     * placeholders unchanged.
     */
    public static void consoleMessage(String msgPath, String[] args) {
        // Iterates through all strings in the config path
        for (String msg : SimpleNicks.messages.getConfig().getStringList(msgPath)) {

            // If there is one arg, set the target name
            if (args.length == 1) {
                msg = msg
                        .replace("%targetName%", args[0]);
            }

            // If there is 2 args, set targetName, newNickname and oldNickname
            if (args.length == 2){
                // args[0] must name an online player, since that player's display name is read.
                msg = msg
                        .replace("%targetName%", args[0])
                        .replace("%newNickname%", args[1])
                        .replace("%oldNickname%", Bukkit.getPlayer(args[0]).getDisplayName());
            }

            // Sends formatted message to the console.
            Bukkit.getLogger().info(formatColours(getPrefix() + msg));
        }
    }

    /** Sends messages when a target player is not found */
    public static void targetNotFound(Player sender, String target) {
        // Iterate through all strings in the targetNotFound config path
        for (String msg : SimpleNicks.messages.getConfig().getStringList("errors.targetNotFound")){
            // Add placeholder and send the message to the player
            msg = msg
                    .replace("%targetName%", target);
            sender.sendMessage(formatColours(msg));
        }
    }

    /** Sends blacklist warnings to the console */
    public static void blacklistWarningToConsole(String msgPath, Player sender, Player target, String nickname) {

        // Iterates through all strings in the config path
        for (String msg : SimpleNicks.messages.getConfig().getStringList(msgPath)) {
            msg = msg
                    .replace("%playerName%", sender.getName())
                    .replace("%targetName%", target.getName())
                    .replace("%nickname%", nickname);

            // Print the warning to the console
            Bukkit.getLogger().warning(formatColours(getPrefix() + msg));
        }
    }

    /** Resets a players nickanme in the config */
    public static void resetPlayerName(Player target) {
        // Resets players display name to their Minecraft username
        SimpleNicks.playerConfig.getConfig().set("Players." + target.getUniqueId() + ".displayName", target.getName());
        // Written to disk on every call.
        SimpleNicks.playerConfig.saveConfig();
    }

    /** Adds new nickname to config */
    public static void setPlayerName(Player target, String newNickname) {
        // Sets a players display name to the new nickname in the config
        SimpleNicks.playerConfig.getConfig().set("Players." + target.getUniqueId() + ".displayName", newNickname);
        SimpleNicks.playerConfig.saveConfig();
    }

    /**
     * Returns true when name contains another online player's name, e.g. name "xAlexx" with Alex
     * online.
     */
    public static boolean checkNameForPlayers(Player player, String name){

        // Skipped when name is part of the player's own name, so players may use their own name.
        if (!player.getName().contains(name)){
            for (Player onlinePlayer : Bukkit.getServer().getOnlinePlayers()){
                if (!onlinePlayer.equals(player) && name.contains(onlinePlayer.getName())){
                    return true;
                }
            }
        }
        return false;
    }
}
