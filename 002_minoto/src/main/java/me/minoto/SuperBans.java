/*
 * Plugin entry point: on enable it makes sure bans.yml exists in the data folder, copying the
 * bundled one if needed, then registers the ban and unban executors and the join listener, each
 * handed this plugin so they all find the same file.
 */
package me.minoto;

import java.io.File;

import org.bukkit.ChatColor;
import org.bukkit.plugin.java.JavaPlugin;

public final class SuperBans extends JavaPlugin {

	/**
	 * Prefix put before console messages so they show which plugin wrote them.
	 */
	String title = ChatColor.RED + "[" + ChatColor.GRAY + "SuperBans" +  ChatColor.RED + "] ";
	
	public void dbSave() {
		File database = new File(getDataFolder() + "/bans.yml");
		if(!database.exists()) {
			System.out.println(title + ChatColor.RED + "Unable to find the bans file");
			System.out.println(title + ChatColor.GREEN + "Building a new bans file...");
			System.out.println(title + ChatColor.GREEN + "Almost complete...");
			saveResource("bans.yml", false);
			System.out.println(title + ChatColor.AQUA + "New bans file successfully built");
		}
	}
	public void onEnable() {
		File database = new File(getDataFolder() + "/bans.yml");
		if(!database.exists()) {
			saveResource("bans.yml", false);
			System.out.println(title + ChatColor.GREEN + "New database file successfully built!");
		}
		getCommand("ban").setExecutor(new BanCommand(this));
		getCommand("unban").setExecutor(new UnbanCommand(this));
		getServer().getPluginManager().registerEvents(new JoinEvent(this), this);
		
	}
	
	public void onDisable() {
		
	}
}
