/*
 * Kicks a joining player whose name is marked true in bans.yml, reading the file from disk on
 * every join.
 */
package me.minoto;

import java.io.File;

import org.bukkit.ChatColor;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.Plugin;

public class JoinEvent implements Listener{
	
	private Plugin plugin;

	public JoinEvent(Plugin plugin) {
		this.plugin = plugin;
	}
	
	
	
	@EventHandler
	public void joinE(PlayerJoinEvent e) {
		File file = new File(plugin.getDataFolder() + "/bans.yml");
		YamlConfiguration db = YamlConfiguration.loadConfiguration(file);
		Player p = e.getPlayer();
		// A name absent from the file gives null and a name set false by unban gives "false", so
		// neither matches and the player stays.
		String checkban = db.getString(p.getName());
		if("true".equals(checkban)) {
			p.kickPlayer(ChatColor.RED + "You are permenantly banned from this server!");
		}
		
	}

}
