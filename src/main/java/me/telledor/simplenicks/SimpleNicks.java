/*
 * Plugin entry point: enabling binds the four nickname commands, registers the join and chat
 * listeners, builds the shared config, message, player-data and utility objects, and sets up the
 * menu library. After logging the enable banner, it fetches the latest published version and logs
 * whether it matches the running one. The command classes read stored names and messages through
 * the static fields here, so those fields stay null until onEnable reaches registerConfigurations.
 */
package me.telledor.simplenicks;

import me.telledor.simplenicks.Commands.Command_NickClear;
import me.telledor.simplenicks.Commands.Command_NickColours;
import me.telledor.simplenicks.Commands.Command_NickStyles;
import me.telledor.simplenicks.Commands.Command_Nickname;
import me.telledor.simplenicks.Events.chatEvent;
import me.telledor.simplenicks.Events.onJoin;
import me.telledor.simplenicks.Files.DataManagerConfig;
import me.telledor.simplenicks.Files.DataManagerMessages;
import me.telledor.simplenicks.Files.DataManagerPlayer;
import me.telledor.simplenicks.Utilities.Utils;
import me.telledor.simplenicks.Utilities.updateChecker;
import me.kodysimpson.simpapi.menu.MenuManager;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public final class SimpleNicks extends JavaPlugin {

    /**
     * These static fields are how the command classes reach configuration, messages and player
     * data; they are assigned in registerConfigurations on each enable.
     */
    public static DataManagerConfig config;
    public static DataManagerMessages messages;
    public static DataManagerPlayer playerConfig;
    public static Utils utils;

    @Override
    public void onEnable() {

        Bukkit.getLogger().info("**************************");
        Bukkit.getLogger().info(ChatColor.translateAlternateColorCodes('&', "&8[&eINFO&8] &fPlugin is loading..."));

        Bukkit.getLogger().info(ChatColor.translateAlternateColorCodes('&', "&8[&eINFO&8] &fLoading Commands..."));
        registerCommands();
        Bukkit.getLogger().info(ChatColor.translateAlternateColorCodes('&', "&8[&eINFO&8] &fCommands Loaded!"));

        Bukkit.getLogger().info(ChatColor.translateAlternateColorCodes('&', "&8[&eINFO&8] &fLoading Events..."));
        registerEvents();
        Bukkit.getLogger().info(ChatColor.translateAlternateColorCodes('&', "&8[&eINFO&8] &fEvents Loaded!"));

        Bukkit.getLogger().info(ChatColor.translateAlternateColorCodes('&', "&8[&eINFO&8] &fLoading Configurations..."));
        registerConfigurations();
        Bukkit.getLogger().info(ChatColor.translateAlternateColorCodes('&', "&8[&eINFO&8] &fConfigurations Loaded!"));

        Bukkit.getLogger().info(ChatColor.translateAlternateColorCodes('&', "&8[&eINFO&8] &fLoading Menus..."));
        registerMenus();
        Bukkit.getLogger().info(ChatColor.translateAlternateColorCodes('&', "&8[&eINFO&8] &fMenus Loaded!"));

        Bukkit.getLogger().info(ChatColor.translateAlternateColorCodes('&', "&8[&aSUCCESS&8] &fSimpleNicks has been Enabled"));
        Bukkit.getLogger().info("**************************");

        checkForUpdates();

    }


    @Override
    public void onDisable() {
        // Plugin shutdown logic
        Bukkit.getLogger().info("SimpleNicks has been Disabled");
    }

    public void checkForUpdates() {
        updateChecker updateChecker = new updateChecker(this, 96323);
        // The comparison and its log lines run inside the callback given to getLatestVersion, so
        // nothing is logged unless that callback is invoked.
        updateChecker.getLatestVersion(version -> {

            Bukkit.getLogger().info(ChatColor.translateAlternateColorCodes('&', "&8[&eINFO&8] &fChecking for updates..."));

            // A case-insensitive string match, so any difference, older or newer, is logged as not
            // up to date. For example, running 1.2 when 1.1 is published logs both versions.
            if (this.getDescription().getVersion().equalsIgnoreCase(version)) {
                Bukkit.getLogger().info(ChatColor.translateAlternateColorCodes('&', "&aSimpleNicks is up to date @ v" + this.getDescription().getVersion()));
            } else {
                Bukkit.getLogger().info(ChatColor.translateAlternateColorCodes('&', "&fSimpleNicks is not up to date &cCurrent Version v" + this.getDescription().getVersion() + " &f: &aLatest Version: v" + version));
            }

        });
    }

    public void registerCommands() {
        // getCommand returns null for a name missing from the plugin description, so each of these
        // four names must be declared there or enabling fails with a NullPointerException.
        getCommand("nick").setExecutor(new Command_Nickname(this));
        getCommand("nickclear").setExecutor(new Command_NickClear(this));
        getCommand("nickcolors").setExecutor(new Command_NickColours(this));
        getCommand("nickstyles").setExecutor(new Command_NickStyles(this));

    }

    public void registerEvents() {
        Bukkit.getServer().getPluginManager().registerEvents(new onJoin(this), this);
        Bukkit.getServer().getPluginManager().registerEvents(new chatEvent(this), this);
    }

    public void registerConfigurations() {

        // The command classes call these through the static fields only when a command runs, which
        // is why commands can be registered earlier in onEnable.
        config = new DataManagerConfig(this);
        messages = new DataManagerMessages(this);
        playerConfig = new DataManagerPlayer(this);
        utils = new Utils(this);

    }

    public void registerMenus() {
        // Must complete before the colours or styles commands try to open a menu; they depend on
        // this setup.
        MenuManager.setup(getServer(), this);
    }

}
