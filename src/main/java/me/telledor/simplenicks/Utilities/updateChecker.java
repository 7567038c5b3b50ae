package me.telledor.simplenicks.Utilities;

import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.util.NoSuchElementException;
import java.util.Scanner;
import java.util.function.Consumer;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Asks the plugin site's update API for the newest version of a resource. The address before the
 * id is taken from the system property simplenicks.updateUrl where it is set.
 */
public class updateChecker {

    private final JavaPlugin plugin;
    private final int resourceId;

    public updateChecker(JavaPlugin plugin, int resourceId) {
        this.plugin = plugin;
        this.resourceId = resourceId;
    }

    /** Off the main thread, hands the first word of the reply to the consumer; on failure it only logs a warning. */
    public void getLatestVersion(Consumer<String> consumer) {
        String url = System.getProperty("simplenicks.updateUrl", "https://api.spigotmc.org/legacy/update.php?resource=") + resourceId;
        Bukkit.getScheduler().runTaskAsynchronously(plugin, () -> {
            try (InputStream in = URI.create(url).toURL().openStream(); Scanner scanner = new Scanner(in)) {
                consumer.accept(scanner.next());
            } catch (IOException | NoSuchElementException e) {
                Bukkit.getLogger().warning("Unable to check for updates: " + e);
            }
        });
    }

}
