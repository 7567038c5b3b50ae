// Stand-in for the Bukkit server API (not served here): the task scheduler.
package org.bukkit.scheduler;

import org.bukkit.plugin.Plugin;

public class BukkitScheduler {

    /** Runs the task on a new thread, which does not keep the server from stopping. */
    public void runTaskAsynchronously(Plugin plugin, Runnable task) {
        Thread thread = new Thread(task);
        thread.setDaemon(true);
        thread.start();
    }
}
