// Stand-in for Bukkit's Server; main runs it as the README says.
package org.bukkit;

import java.io.*;
import java.lang.reflect.Method;
import java.net.*;
import java.util.*;
import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.event.inventory.PrepareItemCraftEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.*;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
    private final Map<String, Player> players = new LinkedHashMap<>();
    private final Map<String, JavaPlugin> plugins = new LinkedHashMap<>();
    private final List<Listener> listeners = new ArrayList<>();

    /**
     * Unlike Bukkit's Server, this class runs the server itself: it loads each jar's plugin.yml,
     * enables the plugins, runs each stdin line until input ends, and then disables them.
     */
    public static void main(String[] args) throws Exception {
        Server server = Bukkit.server = new Server();
        // Jars load in listFiles order, not sorted by dependencies as Bukkit does.
        for (File jar : new File(args[0]).listFiles((dir, name) -> name.endsWith(".jar"))) {
            URLClassLoader loader = new URLClassLoader(new URL[] {jar.toURI().toURL()});
            Map<String, Object> yml = new Yaml().load(loader.findResource("plugin.yml").openStream());
            JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) yml.get("main")).newInstance();
            plugin.init(server, new File(args[0], (String) yml.get("name")), ((Map<String, ?>) yml.getOrDefault("commands", new HashMap<>())).keySet());
            server.plugins.put((String) yml.get("name"), plugin);
        }
        for (JavaPlugin plugin : server.plugins.values()) plugin.onEnable();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            try {
                if (!line.trim().isEmpty()) server.console(line.trim().split(" +"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        for (JavaPlugin plugin : server.plugins.values()) plugin.onDisable();
    }

    private void console(String[] words) throws Exception {
        boolean join = words[0].equals("join"), craft = words[0].equals("craft"), byConsole = words[0].startsWith("/");
        String name = join || craft ? words[1] : words[0];
        if (join) players.put(name.toLowerCase(), new Player(name, Arrays.asList(words).subList(2, words.length)));
        CommandSender sender = byConsole ? new CommandSender("CONSOLE", null) : getPlayer(name);
        if (sender == null) {
            System.out.println(name + " is not online");
        } else if (join) {
            callEvent(new PlayerJoinEvent((Player) sender));
        } else if (craft) {
            CraftingInventory inventory = new CraftingInventory();
            inventory.setResult(new ItemStack(Material.valueOf(words[2])));
            callEvent(new PrepareItemCraftEvent(inventory));
            sender.sendMessage(inventory.getResult().getType() + " " + inventory.getResult().getEnchantments());
        } else {
            String[] typed = byConsole ? words : Arrays.copyOfRange(words, 1, words.length);
            String label = typed[0].substring(1);
            Command command = null;
            for (JavaPlugin plugin : plugins.values()) if (command == null) command = plugin.getCommand(label);
            if (command == null) System.out.println("Unknown command: /" + label);
            // As in Bukkit, false sends the usage, "/<command>" by default.
            else if (!command.getExecutor().onCommand(sender, command, label, Arrays.copyOfRange(typed, 1, typed.length))) sender.sendMessage("/" + label);
        }
    }

    private void callEvent(Object event) throws Exception {
        for (Listener listener : listeners) for (Method method : listener.getClass().getMethods()) {
            // Handlers match by exact parameter class, with no priorities or cancellation as in
            // Bukkit.
            if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0] == event.getClass()) method.invoke(listener, event);
        }
    }

    public Player getPlayer(String name) { return players.get(name.toLowerCase()); }
    public Collection<Player> getOnlinePlayers() { return players.values(); }
    // The server is its own plugin manager.
    public Server getPluginManager() { return this; }
    public Plugin getPlugin(String name) { return plugins.get(name); }
    /**
     * The plugin is ignored; Bukkit throws here for a plugin that is not enabled.
     */
    public void registerEvents(Listener listener, Plugin plugin) { listeners.add(listener); }
}
