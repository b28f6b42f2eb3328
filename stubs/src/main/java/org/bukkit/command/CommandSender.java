// Stand-in for Bukkit's CommandSender; null permissions hold all.
package org.bukkit.command;

import java.util.Collection;

public class CommandSender {
    private final String name;
    private final Collection<String> permissions;

    public CommandSender(String name, Collection<String> permissions) { this.name = name; this.permissions = permissions; }
    public String getName() { return name; }
    /**
     * Prints "[name] message" to standard output instead of delivering it.
     */
    public void sendMessage(String message) { System.out.println("[" + name + "] " + message); }
    public boolean hasPermission(String permission) { return permissions == null || permissions.contains(permission); }
}
