// Stand-in for the Bukkit server API (not served here): a command as plugin.yml declares it.
package org.bukkit.command;

import java.util.List;

public class Command {

    public final String name;
    public final List<String> aliases;
    public final String usage;

    protected Command(String name, List<String> aliases, String usage) {
        this.name = name;
        this.aliases = aliases;
        this.usage = usage;
    }
}
