/*
 * Handles the unban command with the same permission check, argument check and file handling as
 * the ban command, but writes false for the name and announces the unban without kicking anyone.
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

public class UnbanCommand implements CommandExecutor {

	private Plugin plugin;

	public UnbanCommand(Plugin plugin) {
		this.plugin = plugin;
	}
	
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
		// Unbanning is gated by the same ban.use permission as banning.
		if(!sender.hasPermission("ban.use")){
			sender.sendMessage(ChatColor.RED + "No permissions!");
		}else if(args.length < 1){
			sender.sendMessage(ChatColor.RED + "Usage: /unban <player>");
		}
		else{
			// The name is written exactly as typed, with no online lookup; YAML keys are
			// case-sensitive, so the text must match the stored name for the join check to read
			// false.
			db.set(args[0], false);
			// A failed save is only printed, and the broadcast still goes out.
			try {
				db.save(file);
			} catch (IOException e) {
				e.printStackTrace();
			}
			for(Player p : Bukkit.getOnlinePlayers()) {
				p.sendMessage(ChatColor.DARK_RED + sender.getName() + ChatColor.GREEN + " has unbanned " + ChatColor.GRAY + args[0]);
			}
		}
		return true;
	}

}
