/*
 * Runs SimpleNicks end to end through the console-line Server, which loads the plugin from
 * plugin.yml and enables it. Before each test a loopback HTTP server plays the update API,
 * simplenicks.updateUrl is pointed at it, a handler is hooked onto the shared Bukkit logger, and a
 * Server is built over a fresh temporary folder. Tests then feed lines such as join, as, click and
 * quit through server.handle, and check player messages, display names, open inventories, data.yml
 * on disk and the captured log. restart disables the plugin and builds a new Server on the same
 * folder, so files carry over while online players are lost. Because the update reply can be
 * logged after the constructor returns, log checks poll through awaitLog.
 */
package me.telledor.simplenicks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.fail;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Handler;
import java.util.logging.LogRecord;

import com.sun.net.httpserver.HttpServer;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Runs SimpleNicks in the stand-in server, loaded from plugin.yml and enabled as the start does. */
class SimpleNicksTest {

    /**
     * JUnit gives each test a new empty folder; it becomes the server folder, so the plugin's
     * files land in plugins/SimpleNicks/ beneath it.
     */
    @TempDir
    File folder;
    Server server;
    /**
     * Answers every request with the value of latest; its port is picked by the system and written
     * into simplenicks.updateUrl in start.
     */
    HttpServer updates;
    /** The update API's reply; null answers 404. */
    volatile String latest = "1.0.0";
    /**
     * A copy-on-write list, because records can be published from the update-check thread while
     * awaitLog iterates over it.
     */
    final List<String> log = new CopyOnWriteArrayList<>();
    /**
     * Keeps only the raw message text, without level, so tests match the text as the plugin logged
     * it.
     */
    final Handler capture = new Handler() {
        @Override
        public void publish(LogRecord record) {
            log.add(record.getMessage());
        }

        @Override
        public void flush() {
        }

        @Override
        public void close() {
        }
    };

    @BeforeEach
    void start() throws Exception {
        // Port 0 lets the system choose a free loopback port, and a backlog of 0 takes the system
        // default.
        updates = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // The root context matches every path, so the /update?resource=<id> request lands here.
        updates.createContext("/", exchange -> {
            byte[] body = latest == null ? new byte[0] : latest.getBytes(StandardCharsets.UTF_8);
            // A length of -1 sends no body, used for the empty 404; otherwise the exact length is
            // sent, so the reader sees only the version text.
            exchange.sendResponseHeaders(latest == null ? 404 : 200, body.length == 0 ? -1 : body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        updates.start();
        // Must be set before any Server is built, as updateChecker reads the property at the
        // moment a check starts.
        System.setProperty("simplenicks.updateUrl", "http://127.0.0.1:" + updates.getAddress().getPort() + "/update?resource=");
        // Added before the server is built so that the lines logged while the plugin enables are
        // captured too.
        Bukkit.getLogger().addHandler(capture);
        server = new Server(folder);
    }

    @AfterEach
    void stop() {
        server.stop();
        updates.stop(0);
        // The Bukkit logger is static and shared by all tests, so the handler is removed here or
        // handlers would pile up from test to test.
        Bukkit.getLogger().removeHandler(capture);
    }

    void restart() throws Exception {
        // Cleared first so that awaitLog and the noneMatch check after a restart look only at
        // lines from the new run.
        log.clear();
        server.stop();
        // Same folder, so config.yml, data.yml and the record of who has joined before survive,
        // while the players map starts empty.
        server = new Server(folder);
    }

    Player join(String name, String... permissions) throws IOException {
        // For join("Alex", "*") this sends "join Alex *"; with no permissions the line ends in a
        // space, which handle trims away, giving an empty permission list.
        server.handle("join " + name + " " + String.join(" ", permissions));
        return server.getPlayer(name);
    }

    static String last(Player player) {
        return player.messages.get(player.messages.size() - 1);
    }

    FileConfiguration data() {
        // Re-reads data.yml from disk on each call, so an assertion on it only passes once the
        // plugin has saved the file.
        return YamlConfiguration.loadConfiguration(new File(folder, "plugins/SimpleNicks/data.yml"));
    }

    /**
     * Polls up to 100 times, 50 ms apart (about five seconds), and returns the first captured line
     * that contains the text.
     */
    String awaitLog(String part) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            for (String line : log) {
                if (line.contains(part)) {
                    return line;
                }
            }
            Thread.sleep(50);
        }
        // fail always throws; its generic return type only lets it stand as the return value.
        return fail("not logged: " + part);
    }

    @Test
    void enableCopiesTheDefaultsOnceAndRegistersTheCommands() throws Exception {
        for (String name : List.of("config.yml", "messages.yml", "data.yml")) {
            assertTrue(new File(folder, "plugins/SimpleNicks/" + name).isFile(), name);
        }
        awaitLog("SimpleNicks has been Enabled");
        Player alex = join("Alex", "*");
        // The same reply under three labels shows the command is reached by each, with case
        // ignored when the label is matched.
        for (String label : List.of("nick", "nickclear", "CLEARNICK")) {
            server.handle("as Alex /" + label);
            assertTrue(last(alex).contains("You have no nickname."), label);
        }

        Path config = folder.toPath().resolve("plugins/SimpleNicks/config.yml");
        // Overwriting config.yml with a short file and restarting shows an existing file is kept
        // byte for byte rather than replaced by the default.
        Files.writeString(config, "chatFormatting:\n  enabled: false\n");
        restart();
        assertEquals("chatFormatting:\n  enabled: false\n", Files.readString(config));
    }

    @Test
    void updateCheckLogsUpToDateOutOfDateOrOneWarning() throws Exception {
        awaitLog("SimpleNicks is up to date @ v1.0.0");
        // Only the first word of the reply is used, so "1.1.0 beta" is reported as v1.1.0.
        latest = "1.1.0 beta";
        restart();
        assertTrue(awaitLog("Latest Version:").endsWith("v1.1.0"));
        // null makes the handler answer 404 with no body; opening the stream then throws an
        // IOException, and the only outcome is one warning.
        latest = null;
        restart();
        awaitLog("Unable to check for updates");
        assertTrue(log.stream().noneMatch(line -> line.contains("Checking for updates")));
    }

    @Test
    void firstJoinRegistersThePlayerUnderTheUuid() throws Exception {
        Player alex = join("Alex");
        assertEquals("Alex", data().getString("Players." + alex.getUniqueId() + ".baseName"));
        assertEquals("Alex", data().getString("Players." + alex.getUniqueId() + ".displayName"));
        awaitLog("Registered user Alex in the data.yml");
    }

    @Test
    void rejoinRestoresTheNicknameAlsoAfterARestart() throws Exception {
        join("Alex", "*");
        server.handle("as Alex /nick &cAce");
        server.handle("quit Alex");
        // Quitting and rejoining in the same run restores the stored nickname with its & codes
        // still raw.
        assertEquals("&cAce", join("Alex", "*").getDisplayName());
        restart();
        Player alex = join("Alex", "*");
        server.handle("as Alex hi");
        // After a restart the nickname comes from data.yml; in chat "&c" turns into "§c" and "§r"
        // resets the colour before the message.
        assertEquals("§cAce§r: hi", last(alex));
    }

    @Test
    void nickWithoutArgumentTellsTheNickname() throws Exception {
        Player alex = join("Alex", "*");
        server.handle("as Alex /nick");
        assertTrue(last(alex).contains("You have no nickname."));
        server.handle("as Alex /nick &cAce");
        server.handle("as Alex /nick");
        assertTrue(last(alex).contains("Your nickname is §cAce"));
    }

    @Test
    void nickSetsTheOwnNickname() throws Exception {
        Player alex = join("Alex", "SimpleNick.nickname", "SimpleNick.colors.Red");
        server.handle("as Alex /nick &cAce");
        assertEquals("&cAce", alex.getDisplayName());
        assertTrue(last(alex).contains("Your nickname is now §cAce"));
        assertEquals("&cAce", data().getString("Players." + alex.getUniqueId() + ".displayName"));
    }

    @Test
    void nickSetsAnotherPlayersNickname() throws Exception {
        Player alex = join("Alex", "SimpleNick.nickname", "SimpleNick.nickname.other");
        Player bob = join("Bob");
        server.handle("as Alex /nick bob Robert");
        assertEquals("Robert", bob.getDisplayName());
        assertTrue(last(alex).contains("Set Bob's nickname from Bob §ato Robert"));
        assertTrue(last(bob).contains("Alex set your nickname to Robert"));

        // With two arguments the first is taken as the target, so an unknown name is reported as
        // not online.
        server.handle("as Alex /nick Nobody X");
        assertTrue(last(alex).contains("Nobody is not online."));
        Player carl = join("Carl", "SimpleNick.nickname");
        // Carl lacks the other node: the reply names it and Bob's nickname stays Robert.
        server.handle("as Carl /nick Bob X");
        assertTrue(last(carl).contains("SimpleNick.nickname.other"));
        assertEquals("Robert", bob.getDisplayName());
    }

    @Test
    void consoleSetsANicknameOrLogsWhyNot() throws Exception {
        Player bob = join("Bob");
        // Console lines carry no slash; "bob" still finds Bob because player lookup ignores case,
        // while the log keeps the name as typed.
        server.handle("nick bob &aB");
        assertEquals("&aB", bob.getDisplayName());
        assertEquals("&aB", data().getString("Players." + bob.getUniqueId() + ".displayName"));
        assertTrue(last(bob).contains("Console set your nickname to §aB"));
        awaitLog("Set bob's nickname from Bob §ato §aB");

        server.handle("nick Nobody x");
        awaitLog("Nobody is not online.");
        // The console has no nickname of its own, so a single argument gives the usage text.
        server.handle("nick Bob");
        awaitLog("Usage: nick <player> <nickname>");
    }

    @Test
    void nickclearClearsTheOwnOrAnotherPlayersNickname() throws Exception {
        Player alex = join("Alex", "SimpleNick.nickname", "SimpleNick.clearNickname", "SimpleNick.clearNickname.other");
        Player bob = join("Bob", "SimpleNick.nickname", "SimpleNick.clearNickname");
        server.handle("as Alex /nick Ace");
        server.handle("as Bob /nick Robert");
        server.handle("as Alex /clearnick");
        assertEquals("Alex", alex.getDisplayName());
        assertEquals("Alex", data().getString("Players." + alex.getUniqueId() + ".displayName"));
        assertTrue(last(alex).contains("Your nickname was cleared."));

        server.handle("as Alex /nickclear bob");
        assertEquals("Bob", bob.getDisplayName());
        assertTrue(last(alex).contains("Cleared Bob's nickname."));
        assertTrue(last(bob).contains("Alex cleared your nickname."));
        server.handle("as Alex /nickclear Bob");
        assertTrue(last(alex).contains("Bob has no nickname."));
        server.handle("as Bob /nickclear Alex");
        assertTrue(last(bob).contains("SimpleNick.clearNickname.other"));
    }

    @Test
    void menusOpenAndTheirArrowsAndDoorsAct() throws Exception {
        Player alex = join("Alex", "SimpleNick.nickname");
        server.handle("as Alex /nickcolors");
        assertEquals(54, alex.openInventory.getSize());
        // Clicking slot 50 opens a 45-slot menu, 39 returns to the 54-slot one, and 49 closes it,
        // leaving openInventory null.
        server.handle("click Alex 50");
        assertEquals(45, alex.openInventory.getSize());
        server.handle("click Alex 39");
        assertEquals(54, alex.openInventory.getSize());
        server.handle("click Alex 49");
        assertNull(alex.openInventory);
        server.handle("as Alex /nickstyles");
        server.handle("click Alex 40");
        assertNull(alex.openInventory);
        assertTrue(alex.messages.isEmpty(), "no usage text after a menu opens");

        Player bob = join("Bob");
        server.handle("as Bob /nickcolors");
        // Without SimpleNick.nickname no menu opens, and the reply names the missing node.
        assertNull(bob.openInventory);
        assertTrue(last(bob).contains("SimpleNick.nickname"));
    }

    @Test
    void menuSlotsAndNickAskTheSameNodes() throws Exception {
        Player alex = join("Alex", "SimpleNick.nickname", "SimpleNick.colors.Blue", "SimpleNick.styles.Bold");
        server.handle("as Alex /nickcolors");
        // With Blue granted, slot 20's first lore line ends in &9 while slot 21 shows a barrier,
        // so the menus show the same nodes that nick checks.
        assertTrue(alex.openInventory.getItem(20).getItemMeta().getLore().get(0).endsWith("&9"));
        assertEquals(Material.BARRIER, alex.openInventory.getItem(21).getType());
        server.handle("as Alex /nickstyles");
        assertTrue(alex.openInventory.getItem(12).getItemMeta().getLore().get(0).endsWith("&l"));
        assertEquals(Material.BARRIER, alex.openInventory.getItem(13).getType());

        server.handle("as Alex /nick &9&lAce");
        assertEquals("&9&lAce", alex.getDisplayName());
        // &1 needs SimpleNick.colors.DarkBlue, which Alex lacks, so the reply names that node.
        server.handle("as Alex /nick &1Ace");
        assertTrue(last(alex).contains("SimpleNick.colors.DarkBlue"));
    }

    @Test
    void chatUsesTheConfiguredFormatOrTheServers() throws Exception {
        join("Alex", "*");
        Player bob = join("Bob");
        server.handle("as Alex /nick &cAce");
        // The Server fills the event format with String.format, so a percent sign in the message
        // only survives if the message is passed as an argument.
        server.handle("as Alex 100% sure");
        assertEquals("§cAce§r: 100% sure", last(bob));
        // Changed in the live config without a restart, so the format is read on each chat; the
        // server format then shows the raw "&cAce".
        SimpleNicks.config.getConfig().set("chatFormatting.enabled", false);
        server.handle("as Alex hi");
        assertEquals("<&cAce> hi", last(bob));
    }

    @Test
    void theFirstMissingCodePermissionInListOrderIsReported() throws Exception {
        Player alex = join("Alex", "SimpleNick.nickname", "SimpleNick.colors.Red");
        // Red is granted but Bold is not, so Bold is reported; for "&l&4Ace" DarkRed is reported
        // although &l comes first, so colours are checked before styles.
        server.handle("as Alex /nick &c&lAce");
        assertTrue(last(alex).contains("SimpleNick.styles.Bold"));
        server.handle("as Alex /nick &l&4Ace");
        assertTrue(last(alex).contains("SimpleNick.colors.DarkRed"));
        assertEquals("Alex", alex.getDisplayName());
    }

    @Test
    void blacklistedWordsNeedTheBypassNodes() throws Exception {
        Player alex = join("Alex", "SimpleNick.nickname");
        Player bob = join("Bob");
        // Refused for lack of the self bypass node, and the display name stays Alex.
        server.handle("as Alex /nick TheADMIN");
        assertTrue(last(alex).contains("SimpleNick.nickname.self.bypassFilter"));
        assertEquals("Alex", alex.getDisplayName());

        Player carl = join("Carl", "SimpleNick.nickname", "SimpleNick.nickname.other", "SimpleNick.nickname.self.bypassFilter");
        server.handle("as Carl /nick Bob TheOwner");
        // Carl's self bypass does not cover others: nicking Bob needs the other bypass node, and
        // Bob keeps his name.
        assertTrue(last(carl).contains("SimpleNick.nickname.other.bypassFilter"));
        assertEquals("Bob", bob.getDisplayName());
        server.handle("as Carl /nick CarlAdmin");
        assertEquals("CarlAdmin", carl.getDisplayName());
        awaitLog("Carl took the blacklisted nickname CarlAdmin");

        // "*" grants every node, including both bypass nodes, so Bob gets the blacklisted name and
        // the act is logged.
        join("Dana", "*");
        server.handle("as Dana /nick Bob BobAdmin");
        assertEquals("BobAdmin", bob.getDisplayName());
        assertTrue(last(bob).contains("Dana set your nickname to BobAdmin"));
        awaitLog("Dana gave Bob the blacklisted nickname BobAdmin");
    }

    @Test
    void aNicknameHoldingAnotherOnlinePlayersNameIsRefused() throws Exception {
        Player alex = join("Alex", "*");
        join("Bob");
        // "xBobx" contains the name of the online Bob and is refused, while "xAlexx" contains only
        // Alex's own name and is allowed.
        server.handle("as Alex /nick xBobx");
        assertEquals("Alex", alex.getDisplayName());
        server.handle("as Alex /nick Al");
        assertEquals("Al", alex.getDisplayName());
        server.handle("as Alex /nick xAlexx");
        assertEquals("xAlexx", alex.getDisplayName());
    }

    @Test
    void hexColoursShowInChat() throws Exception {
        Player alex = join("Alex", "*");
        // A #RRGGBB code becomes a hex colour in chat, compared here against the Bungee ChatColor
        // for the same value.
        server.handle("as Alex /nick #FF0000Ace");
        server.handle("as Alex hi");
        assertEquals(ChatColor.of("#FF0000") + "Ace§r: hi", last(alex));
    }

    @Test
    void misuseSendsTheUsageWithTheLabelAsTyped() throws Exception {
        Player alex = join("Alex", "*");
        // Three arguments are misuse; the usage comes back with the label NICK in capitals as it
        // was typed.
        server.handle("as Alex /NICK a b c");
        assertEquals("/NICK [player] <nickname>", last(alex));
    }
}
