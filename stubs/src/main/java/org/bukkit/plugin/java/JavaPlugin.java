// Stand-in for Bukkit's JavaPlugin, set up by the stand-in Server.
package org.bukkit.plugin.java;

import java.io.*;
import java.net.*;
import java.nio.file.*;
import java.util.*;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin {
    private Server server;
    private File dataFolder;
    private final Map<String, Command> commands = new HashMap<>();

    public final void init(Server server, File dataFolder, Set<String> commandNames) {
        this.server = server;
        this.dataFolder = dataFolder;
        for (String name : commandNames) commands.put(name, new Command());
    }

    public Server getServer() { return server; }
    public File getDataFolder() { return dataFolder; }
    public Command getCommand(String name) { return commands.get(name); }
    public void onEnable() {}
    public void onDisable() {}

    public void saveResource(String path, boolean replace) {
        URL resource = ((URLClassLoader) getClass().getClassLoader()).findResource(path);
        File out = new File(dataFolder, path);
        // Unlike Bukkit, a path absent from the jar is not rejected with IllegalArgumentException,
        // and an existing file is skipped without a warning.
        if (!out.exists() || replace) try (InputStream in = resource.openStream()) {
            dataFolder.mkdirs();
            Files.copy(in, out.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
