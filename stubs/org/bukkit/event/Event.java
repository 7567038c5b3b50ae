// Stand-in for the Bukkit server API (not served here): something that happened on the server.
package org.bukkit.event;

public abstract class Event {
}
