// Stand-in for the Bukkit server API (not served here): the Server type, and a plain stand-in server that
// loads the plug-in named by plugin.yml on the classpath and reads console lines from standard input:
//   join <name> [<permission>...]   quit <name>   as <name> <text>   click <name> <slot>   stop
// Any other line is a console command, typed without a slash. The folder it runs in is the server's folder.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {

    private final File folder;
    private final PluginManager pluginManager = new PluginManager();
    private final Map<String, Player> players = new LinkedHashMap<>();
    private final Map<String, PluginCommand> commands = new LinkedHashMap<>();
    private final JavaPlugin plugin;
    private final CommandSender console = new CommandSender() {
        @Override
        public String getName() {
            return "CONSOLE";
        }

        @Override
        public void sendMessage(String message) {
            System.out.println(message);
        }

        @Override
        public boolean hasPermission(String name) {
            return true;
        }
    };

    /** Loads the plug-in with its data folder plugins/<name>/ under the given folder, and enables it. */
    @SuppressWarnings("unchecked")
    public Server(File folder) throws IOException, ReflectiveOperationException {
        this.folder = folder;
        Bukkit.setServer(this);
        Map<String, Object> description;
        try (InputStream in = Server.class.getClassLoader().getResourceAsStream("plugin.yml")) {
            description = new Yaml().load(in);
        }
        ((Map<String, Map<String, Object>>) description.getOrDefault("commands", Map.of())).forEach((name, entry) -> {
            Map<String, Object> command = entry == null ? Map.of() : entry;
            Object aliases = command.getOrDefault("aliases", List.of());
            commands.put(name.toLowerCase(), new PluginCommand(name,
                    aliases instanceof List<?> list ? list.stream().map(String::valueOf).toList() : List.of(aliases.toString()),
                    String.valueOf(command.getOrDefault("usage", ""))));
        });
        plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugin.init(this, new PluginDescriptionFile(String.valueOf(description.get("version"))),
                new File(folder, "plugins/" + description.get("name")));
        plugin.onEnable();
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public Collection<Player> getOnlinePlayers() {
        return players.values();
    }

    /** The online player of that name, ignoring case, else null. */
    public Player getPlayer(String name) {
        // Only a whole name matches here, ignoring case; Bukkit's server falls back to an online
        // player whose name starts with the given text.
        return players.get(name.toLowerCase());
    }

    public PluginCommand getPluginCommand(String name) {
        return commands.get(name.toLowerCase());
    }

    /** Does what one console line says. */
    public void handle(String line) throws IOException {
        String[] words = line.trim().split("\\s+", 3);
        if (words[0].isEmpty()) {
            return;
        }
        if (words.length < 2 || !List.of("join", "quit", "as", "click").contains(words[0])) {
            dispatch(console, line.trim());
            return;
        }
        if (words[0].equals("join")) {
            join(words[1], words.length > 2 ? Arrays.asList(words[2].split("\\s+")) : List.of());
            return;
        }
        Player player = getPlayer(words[1]);
        String rest = words.length > 2 ? words[2] : "";
        if (player == null) {
            System.out.println(words[1] + " is not online");
        } else if (words[0].equals("quit")) {
            players.remove(player.getName().toLowerCase());
        } else if (words[0].equals("as") && rest.startsWith("/")) {
            dispatch(player, rest.substring(1));
        } else if (words[0].equals("as")) {
            chat(player, rest);
        } else if (player.openInventory == null) {
            System.out.println(player.getName() + " has no inventory open");
        } else {
            int slot = Integer.parseInt(rest);
            pluginManager.callEvent(new InventoryClickEvent(player, player.openInventory, player.openInventory.getItem(slot)));
        }
    }

    /** A name has played before when it joined this server folder before, across restarts. */
    private void join(String name, List<String> permissions) throws IOException {
        Path joined = folder.toPath().resolve("players.txt");
        boolean playedBefore = Files.exists(joined) && Files.readAllLines(joined).contains(name);
        if (!playedBefore) {
            Files.writeString(joined, name + "\n", StandardOpenOption.CREATE, StandardOpenOption.APPEND);
        }
        Player player = new Player(name, permissions, playedBefore);
        players.put(name.toLowerCase(), player);
        pluginManager.callEvent(new PlayerJoinEvent(player));
    }

    /** The label is matched against names and aliases ignoring case, and handed on as typed. */
    private void dispatch(CommandSender sender, String commandLine) {
        String[] words = commandLine.split("\\s+");
        for (PluginCommand command : commands.values()) {
            if (command.name.equalsIgnoreCase(words[0]) || command.aliases.stream().anyMatch(words[0]::equalsIgnoreCase)) {
                command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
                return;
            }
        }
        sender.sendMessage("Unknown command");
    }

    private void chat(Player player, String message) {
        // The event is fired on the calling thread, and its cancellation and recipient set are
        // ignored, so every online player gets the line; Bukkit fires it asynchronously, sends
        // only to the recipients and sends nothing when it is cancelled.
        AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(player, message);
        pluginManager.callEvent(event);
        String line = String.format(event.getFormat(), player.getDisplayName(), event.getMessage());
        players.values().forEach(online -> online.sendMessage(line));
        Bukkit.getLogger().info(line);
    }

    public void stop() {
        // Only onDisable runs here; Bukkit's shutdown disables the plugin through its plugin
        // manager, which also unregisters its listeners and cancels its tasks.
        plugin.onDisable();
    }

    public static void main(String[] args) throws Exception {
        Server server = new Server(new File("."));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine()) {
            try {
                server.handle(line);
            } catch (Exception e) {
                Bukkit.getLogger().log(Level.SEVERE, "Could not do '" + line + "': " + e);
            }
        }
        server.stop();
    }
}
