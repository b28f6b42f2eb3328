/*
 * Handles the ban command: with the ban.use permission and at least one argument, it marks the
 * player true in bans.yml, tells everyone online and kicks the target if they are online. The file
 * is reloaded from disk on each call and is the only state shared with the join listener and the
 * unban command.
 */
package me.minoto;

import java.io.File;
import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

public class BanCommand implements CommandExecutor {

	private Plugin plugin;

	public BanCommand(Plugin plugin) {
		this.plugin = plugin;
	}
	
	/**
	 * Copies the bundled bans.yml into the data folder only when no file is there, and passing
	 * false keeps any existing file.
	 */
	public void dbSave() {
		File database = new File(plugin.getDataFolder() + "/bans.yml");
		if(!database.exists()) {
			System.out.println(ChatColor.RED + "Unable to find the bans file");
			System.out.println(ChatColor.GREEN + "Building a new bans file...");
			System.out.println(ChatColor.GREEN + "Almost complete...");
			plugin.saveResource("bans.yml", false);
			System.out.println(ChatColor.AQUA + "New bans file successfully built");
		}
	}

	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		File file = new File(plugin.getDataFolder() + "/bans.yml");
		YamlConfiguration db = YamlConfiguration.loadConfiguration(file);
		if(!sender.hasPermission("ban.use")){
			sender.sendMessage(ChatColor.RED + "No permissions!");
		}else if(args.length < 1){
			sender.sendMessage(ChatColor.RED + "Usage: /ban <player>");
		}
		else{
			// An online match is stored under the player's own name, which is the key the join
			// check looks up; an offline target is stored under the typed text as is.
			Player targ = Bukkit.getServer().getPlayer(args[0]);
			if(targ != null) {
				db.set(targ.getName(), true);
			}else {
				db.set(args[0], true);
			}
			// A failed save only prints the stack trace, and the broadcast and kick below still
			// run.
			try {
				db.save(file);
			} catch (IOException e) {
				e.printStackTrace();
			}
			for(Player p : Bukkit.getOnlinePlayers()) {
				p.sendMessage(ChatColor.DARK_RED + sender.getName() + ChatColor.GREEN + " has permenantly banned " + ChatColor.GRAY + args[0]);
			}
			
				if(targ != null) {
				targ.kickPlayer(ChatColor.RED + "You are permanently banned from this server! \n " + ChatColor.RED + "Executor: " + ChatColor.GRAY + sender.getName());
				}


		}
		// Returning true in every branch means Bukkit never adds its own usage message.
		return true;
	}

}
