/*
 * Rewrites the chat line format when chat formatting is switched on in the main config. It puts
 * the sender's colour-translated display name and the raw message into a configured template,
 * replacing the %playerDisplayName% and %playerMessage% placeholders.
 */
package me.telledor.simplenicks.Events;

import me.telledor.simplenicks.SimpleNicks;
import me.telledor.simplenicks.Utilities.Utils;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

import static me.telledor.simplenicks.SimpleNicks.config;

public class chatEvent implements Listener {

    SimpleNicks plugin;

    public chatEvent(SimpleNicks instance) {
        plugin = instance;
    }

    @EventHandler
    public void formatChat(AsyncPlayerChatEvent e) {
        // The flag is read on each message. When it is false, the event's existing format is left
        // untouched.
        if (config.getConfig().getBoolean("chatFormatting.enabled")) {
            // Player text is escaped so a '%' in it is not read as a format specifier
            e.setFormat(config.getConfig().getString("chatFormatting.format")
                    .replace("%playerDisplayName%", Utils.formatColours(e.getPlayer().getDisplayName()).replace("%", "%%"))
                    .replace("%playerMessage%", e.getMessage().replace("%", "%%"))
            );
        }
    }

}
