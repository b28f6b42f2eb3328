/*
 * Runs the packaged plugin jars inside the stub servers and checks their printed output and
 * written files. run copies the two proxy jars or the two server jars into a fresh temporary
 * folder, feeds its lines as standard input, and returns the captured output as plain text.
 */
package me.minoto;

import static org.junit.jupiter.api.Assertions.*;

import java.io.*;
import java.lang.reflect.Field;
import java.nio.file.*;
import net.md_5.bungee.api.ProxyServer;
import org.bukkit.*;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import stubs.StubProxy;

class HostsTest {
    @TempDir
    Path dir;

    private String run(boolean proxy, String... lines) throws Exception {
        // The jars come from each module's target folder, so they must be packaged first;
        // replacing lets one test run twice.
        for (String jar : proxy ? new String[] {"001_minoto", "003_minoto"} : new String[] {"002_minoto", "004_minoto"}) {
            Files.copy(Paths.get("..", jar, "target", jar + ".jar"), dir.resolve(jar + ".jar"), StandardCopyOption.REPLACE_EXISTING);
        }
        // StubProxy.main passes its proxy to ProxyServer.setInstance, which BungeeCord refuses
        // while an instance is already set, so the field is cleared before every run.
        Field instance = ProxyServer.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null); // a new proxy, as in a new process
        PrintStream stdout = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setIn(new ByteArrayInputStream(String.join("\n", lines).getBytes()));
        System.setOut(new PrintStream(out, true, "UTF-8"));
        try {
            if (proxy) StubProxy.main(new String[] {dir.toString(), "lobby", "hub"});
            else Server.main(new String[] {dir.toString()});
        } finally {
            System.setOut(stdout);
        }
        // Strips each § and the code letter after it, so "§aA" becomes "A".
        return out.toString("UTF-8").replaceAll("\u00a7.", "");
    }

    private static String read(Path file) throws IOException {
        return new String(Files.readAllBytes(file));
    }

    @Test
    void joinCommand() throws Exception {
        // Expected order: usage with no argument, "already" for LOBBY though al joined lobby,
        // unknown x, the console refused, then al's connect line before its message.
        String out = run(true, "join al lobby", "al /join", "al /join LOBBY", "al /join x", "/join hub", "al /join hub");
        assertTrue(out.matches("(?s).*JoinCommand!\n\\[al] Usage.*\n\\[al] You are already.*\n\\[al] Unknown server x!\nThis.*only!\nal connected to hub\n\\[al] Sending you to hub!\n"), out);
    }

    @Test
    void alertConfigIsWrittenOnce() throws Exception {
        run(true);
        Path config = dir.resolve("Alert/config.yml");
        assertTrue(read(config).startsWith("permission: alert.use\n"));
        // The config is made unparsable; the next run must report an error for /alert yet leave
        // the file unchanged.
        Files.write(config, "x: [\n".getBytes());
        assertTrue(run(true, "/alert B").contains("[CONSOLE] An internal error occurred"));
        assertEquals("x: [\n", read(config));
    }

    @Test
    void alertCommand() throws Exception {
        // Only al holds alert.use; each alert goes to both players and then the console, keeps
        // %player% as typed, and names the sender's server.
        String out = run(true, "join al lobby alert.use", "join bo hub", "al /alert %player% &aA", "bo /alert x", "al /alert", "/alert B");
        String a = " [Alert] al (lobby): %player% A\n", b = " [Alert] CONSOLE (none): B\n";
        assertTrue(out.endsWith("\n[al]" + a + "[bo]" + a + "[CONSOLE]" + a + "[bo] No permission!\n[al] Usage: /alert <message>\n[al]" + b + "[bo]" + b + "[CONSOLE]" + b), out);
    }

    @Test
    void bansFileIsCopiedKeptAndRebuilt() throws Exception {
        run(false);
        Path bans = dir.resolve("SuperBans/bans.yml");
        assertEquals("{}\n", read(bans));
        Files.write(bans, "x: 1\n".getBytes());
        run(false);
        assertEquals("x: 1\n", read(bans));
        JavaPlugin plugin = (JavaPlugin) Bukkit.getServer().getPluginManager().getPlugin("SuperBans");
        // Bukkit.getServer still holds the last run's server; the plugin and both executors each
        // have a dbSave that must recreate the deleted file as an empty map.
        for (Object owner : new Object[] {plugin, plugin.getCommand("ban").getExecutor(), plugin.getCommand("unban").getExecutor()}) {
            Files.delete(bans);
            owner.getClass().getMethod("dbSave").invoke(owner);
            assertEquals("{}\n", read(bans));
        }
    }

    @Test
    void banAndUnban() throws Exception {
        // Al is banned as "al" and is still kicked; the unban message reaches only mod because Al
        // is offline then, and Al lacks ban.use.
        String out = run(false, "join Al", "join mod ban.use", "mod /ban al", "join Al", "mod /unban Al", "join Al", "Al /ban x", "Al /unban x", "/ban", "/unban");
        assertTrue(out.matches("(?s).*\n\\[Al] mod has perm.*\n\\[mod] mod has perm.* al\nAl was kicked: .*Executor: mod\nAl was kicked: .*\n\\[mod] mod has unbanned Al\n"
                + "\\[Al] No permissions!\n\\[Al] No permissions!\n\\[CONSOLE] Usage: /ban .*\n\\[CONSOLE] Usage: /unban .*"), out);
        assertEquals("{Al: false}\n", read(dir.resolve("SuperBans/bans.yml")));
    }

    @Test
    void craftedToolsComeEnchanted() throws Exception {
        String out = run(false, "join al", "craft al DIAMOND_PICKAXE", "craft al IRON_AXE", "craft al STONE_SPADE", "craft al DIAMOND_SWORD");
        String tool = " {DIG_SPEED=3, DURABILITY=3}\n[al] ";
        assertTrue(out.endsWith("loaded!\n[al] DIAMOND_PICKAXE" + tool + "IRON_AXE" + tool + "STONE_SPADE" + tool + "DIAMOND_SWORD {}\n[HasteyBoys] Plugin has successfully disabled!\n"), out);
    }
}
