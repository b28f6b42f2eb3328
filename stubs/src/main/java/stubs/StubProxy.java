// Stand-in for the BungeeCord proxy program; main runs it as the README says.
package stubs;

import java.io.*;
import java.lang.reflect.Proxy;
import java.util.*;
import java.util.function.BiFunction;
import java.util.logging.Logger;
import net.md_5.bungee.api.*;
import net.md_5.bungee.api.chat.BaseComponent;
import net.md_5.bungee.api.config.*;
import net.md_5.bungee.api.connection.*;
import net.md_5.bungee.api.plugin.*;
import net.bytebuddy.ByteBuddy;
import net.bytebuddy.implementation.ExceptionMethod;
import net.bytebuddy.matcher.ElementMatchers;

// Members that nothing calls stay abstract; in the subclass main makes they throw UnsupportedOperationException.
public abstract class StubProxy extends ProxyServer {
    private File folder;
    private final Map<String, ServerInfo> servers = new HashMap<>();
    private final Map<String, ProxiedPlayer> players = new LinkedHashMap<>();
    private final CommandSender console = sender(CommandSender.class, "CONSOLE", null, null);
    private PluginManager plugins;

    /**
     * Unlike the BungeeCord program, this reads stdin lines until input ends: "join <name>
     * <server> <permissions…>" adds a player, "/command" runs as the console, and "<name>
     * /command" runs as that player, all through the PluginManager.
     */
    public static void main(String[] args) throws Exception {
        StubProxy proxy = new ByteBuddy().subclass(StubProxy.class).method(ElementMatchers.isAbstract())
                .intercept(ExceptionMethod.throwing(UnsupportedOperationException.class)).make()
                .load(StubProxy.class.getClassLoader()).getLoaded().getConstructor().newInstance();
        ProxyServer.setInstance(proxy);
        proxy.folder = new File(args[0]);
        proxy.plugins = new PluginManager(proxy);
        for (String name : Arrays.copyOfRange(args, 1, args.length)) proxy.servers.put(name, fake(ServerInfo.class, (m, a) -> m.equals("getName") ? name : null));
        proxy.plugins.detectPlugins(proxy.folder);
        proxy.plugins.loadPlugins();
        proxy.plugins.enablePlugins();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) if (!line.trim().isEmpty()) proxy.console(line.trim());
        for (Plugin plugin : proxy.plugins.getPlugins()) plugin.onDisable();
    }

    private void console(String line) {
        String[] words = line.split(" +");
        if (words[0].equals("join")) {
            players.put(words[1], sender(ProxiedPlayer.class, words[1], Arrays.asList(words).subList(3, words.length), servers.get(words[2])));
            return;
        }
        CommandSender sender = line.startsWith("/") ? console : players.get(words[0]);
        String command = line.substring(line.indexOf('/') + 1);
        if (sender == null) System.out.println(words[0] + " is not online");
        else if (!plugins.dispatchCommand(sender, command)) System.out.println("Unknown command: /" + command);
    }

    /** A player, or the console: null permissions hold all. */
    private <T extends CommandSender> T sender(Class<T> type, String name, Collection<String> permissions, ServerInfo server) {
        ServerInfo[] on = {server};
        return fake(type, (method, args) -> {
            switch (method) {
                case "getName": return name;
                case "hasPermission": return permissions == null || permissions.contains(args[0]);
                case "getServer": return fake(Server.class, (m, a) -> m.equals("getInfo") ? on[0] : null);
                case "connect":
                    // Connecting only records the server and prints it; no server is contacted.
                    on[0] = (ServerInfo) args[0];
                    System.out.println(name + " connected to " + on[0].getName());
                    return null;
                case "sendMessage":
                    Object text = args[args.length - 1];
                    if (text instanceof BaseComponent) text = ((BaseComponent) text).toLegacyText();
                    if (text instanceof BaseComponent[]) text = BaseComponent.toLegacyText((BaseComponent[]) text);
                    System.out.println("[" + name + "] " + text);
            }
            return null;
        });
    }

    /** An interface answered by method name. */
    private static <T> T fake(Class<T> type, BiFunction<String, Object[], Object> answer) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (self, method, args) -> {
            Object result = answer.apply(method.getName(), args);
            // An unanswered boolean method gives false.
            return result == null && method.getReturnType() == boolean.class ? false : result;
        }));
    }

    public void broadcast(BaseComponent... message) {
        for (ProxiedPlayer player : players.values()) player.sendMessage(message);
        console.sendMessage(message);
    }

    public Logger getLogger() { return Logger.getLogger("StubProxy"); }
    public ServerInfo getServerInfo(String name) { return servers.get(name); }
    public PluginManager getPluginManager() { return plugins; }
    public File getPluginsFolder() { return folder; }
    /**
     * No commands are ever disabled here.
     */
    public Collection<String> getDisabledCommands() { return Collections.emptySet(); }
    /**
     * A config that answers no getter, unlike BungeeCord's loaded one.
     */
    public ProxyConfig getConfig() { return fake(ProxyConfig.class, (m, a) -> null); }
}
