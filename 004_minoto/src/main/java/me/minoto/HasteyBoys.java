/*
 * Bukkit plugin entry point that prints coloured status messages on enable and disable, and
 * registers one Enchants listener when enabled.
 */
package me.minoto;

import org.bukkit.ChatColor;
import org.bukkit.plugin.java.JavaPlugin;

public final class HasteyBoys extends JavaPlugin {

    @Override
    public void onEnable() {
        System.out.println(
                ChatColor.RED + "[" + ChatColor.GRAY + "HasteyBoys" + ChatColor.RED + "]" + ChatColor.GREEN + " Plugin has successfully loaded!"
        );
        // Registering with this plugin as owner lets the server drop the listener automatically
        // when the plugin disables.
        getServer().getPluginManager().registerEvents(new Enchants(), this);
    }

    @Override
    public void onDisable() {
        System.out.println(
                ChatColor.RED + "[" + ChatColor.GRAY + "HasteyBoys" + ChatColor.RED + "]" + ChatColor.GREEN + " Plugin has successfully disabled!"
        );
    }
}
