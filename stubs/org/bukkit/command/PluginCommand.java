// Stand-in for the Bukkit server API (not served here): a command handed to a plug-in's executor.
package org.bukkit.command;

import java.util.List;

public class PluginCommand extends Command {

    private CommandExecutor executor;

    public PluginCommand(String name, List<String> aliases, String usage) {
        super(name, aliases, usage);
    }

    public void setExecutor(CommandExecutor executor) {
        this.executor = executor;
    }

    /** When the executor returns false, the sender is sent the usage, with <command> as typed. */
    public boolean execute(CommandSender sender, String label, String[] args) {
        if (executor.onCommand(sender, this, label, args)) {
            return true;
        }
        for (String line : usage.split("\n")) {
            sender.sendMessage(line.replace("<command>", label));
        }
        return false;
    }
}
