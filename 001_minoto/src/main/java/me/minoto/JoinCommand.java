/*
 * Plugin entry point: on enable it prints a colored load message and registers the join command
 * with the proxy; disabling does nothing.
 */
package me.minoto;

import net.md_5.bungee.api.ChatColor;
import net.md_5.bungee.api.plugin.Plugin;

public final class JoinCommand extends Plugin {

    @Override
    public void onEnable() {
        System.out.println(ChatColor.RED + "[" + ChatColor.GRAY + "JoinCommand" + ChatColor.RED + "] " + ChatColor.DARK_AQUA + "Successfully loaded JoinCommand!");
        getProxy().getPluginManager().registerCommand(this, new CommandJoin());
    }

    @Override
    public void onDisable() {}
}
