// Stand-in for the Bukkit server API (not served here): the static gateway to the running server.
package org.bukkit;

import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.scheduler.BukkitScheduler;

public final class Bukkit {

    private static final Logger logger = Logger.getLogger("Minecraft");
    private static final BukkitScheduler scheduler = new BukkitScheduler();
    private static Server server;

    static {
        // One line a record: [LEVEL] message
        logger.setUseParentHandlers(false);
        logger.addHandler(new Handler() {
            @Override
            public void publish(LogRecord record) {
                System.out.println("[" + record.getLevel() + "] " + record.getMessage());
            }

            @Override
            public void flush() {
            }

            @Override
            public void close() {
            }
        });
    }

    private Bukkit() {
    }

    /**
     * Each call replaces the server, which lets every restart register its own; Bukkit itself
     * throws when a server is already set.
     */
    public static void setServer(Server running) {
        server = running;
    }

    public static Server getServer() {
        return server;
    }

    public static Logger getLogger() {
        return logger;
    }

    public static Player getPlayer(String name) {
        return server.getPlayer(name);
    }

    public static String getVersion() {
        return "stand-in (MC: 1.21.4)";
    }

    public static BukkitScheduler getScheduler() {
        return scheduler;
    }

    public static Inventory createInventory(InventoryHolder holder, int size, String title) {
        return new Inventory(holder, size, title);
    }
}
