/*
 * Keeps a record for each player in the player data file, keyed by UUID, holding a base name and a
 * display name that both start as the login name. On a first join the record is created. On later
 * joins the stored display name is applied to the player when the main config enables it. The keys
 * createPlayer writes are the same ones the rejoin path reads back.
 */
package me.telledor.simplenicks.Events;

import me.telledor.simplenicks.SimpleNicks;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

import static me.telledor.simplenicks.SimpleNicks.config;
import static me.telledor.simplenicks.SimpleNicks.playerConfig;

public class onJoin implements Listener {

    SimpleNicks plugin;

    public onJoin(SimpleNicks instance) {
        plugin = instance;
    }

    @EventHandler
    public void onJoin(PlayerJoinEvent e) {
        // A first-time player gets a fresh record instead of a nickname lookup; that record's
        // display name is the login name, so nothing visible changes on that join.
        if (!e.getPlayer().hasPlayedBefore()) {
            createPlayer(e.getPlayer());
        } else {
            if (config.getConfig().getBoolean("changePlayerNicknameOnJoin")) {
                // Reads Players.<uuid>.displayName, the same path createPlayer writes.
                e.getPlayer().setDisplayName(playerConfig.getConfig().getString("Players."+e.getPlayer().getUniqueId()+".displayName"));
            }
        }
    }

    public void createPlayer(Player player) {
        // The null check makes this do nothing for a UUID that already has a section, so an
        // existing nickname is not overwritten by the login name.
        if (playerConfig.getConfig().getConfigurationSection("Players." + player.getUniqueId()) == null) {
            playerConfig.getConfig().createSection("Players." + player.getUniqueId());
            // Both sections are replaced straight away by the string values set on the same paths
            // below.
            playerConfig.getConfig().createSection("Players." + player.getUniqueId() + ".baseName");
            playerConfig.getConfig().createSection("Players." + player.getUniqueId() + ".displayName");
            playerConfig.getConfig().set("Players." + player.getUniqueId() + ".baseName", player.getName());
            playerConfig.getConfig().set("Players." + player.getUniqueId() + ".displayName", player.getName());
            // Saving immediately writes the new record to the data file rather than keeping it
            // only in memory.
            playerConfig.saveConfig();
            Bukkit.getLogger().info(ChatColor.GREEN + "Registered user " + player.getName() + " in the data.yml configuration file!");
        }
    }

}
