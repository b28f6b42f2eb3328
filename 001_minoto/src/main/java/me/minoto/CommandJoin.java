/*
 * Handles a /join command on the proxy that moves the calling player to a named backend server.
 * execute checks that the sender is a player and that an argument is given. It then refuses the
 * player's current server and unknown names, and otherwise connects the player and confirms.
 */
package me.minoto;

import net.md_5.bungee.api.ChatColor;
import net.md_5.bungee.api.CommandSender;
import net.md_5.bungee.api.ProxyServer;
import net.md_5.bungee.api.chat.TextComponent;
import net.md_5.bungee.api.config.ServerInfo;
import net.md_5.bungee.api.connection.ProxiedPlayer;
import net.md_5.bungee.api.plugin.Command;

public class CommandJoin extends Command {

    public CommandJoin() {
        // The command is registered under the name "join" with no permission or aliases.
        super("join");
    }

    @SuppressWarnings("deprecation")
    @Override
    public void execute(CommandSender sender, String[] args) {

        if(sender instanceof ProxiedPlayer) {

            ProxiedPlayer player = (ProxiedPlayer) sender;

            if(args.length < 1) {
                player.sendMessage(new TextComponent(ChatColor.RED + "Usage: /join <server>"));
            } else {
                // Only the first argument is used; its lowercase form serves both the lookup and
                // the messages.
                String server = args[0].toLowerCase();
                // The comparison ignores case, so "/join LOBBY" while on "lobby" is refused before
                // any lookup.
                if (player.getServer().getInfo().getName().equalsIgnoreCase(server)) {
                    player.sendMessage(new TextComponent(ChatColor.RED + "You are already joined to the " + ChatColor.YELLOW + server + ChatColor.RED + " server!"));
                } else {
                    ServerInfo target = ProxyServer.getInstance().getServerInfo(server);
                    // A null result means no server is known under that name; returning skips the
                    // connect.
                    if (target == null) {
                        player.sendMessage(new TextComponent(ChatColor.RED + "Unknown server " + ChatColor.YELLOW + server + ChatColor.RED + "!"));
                        return;
                    }
                    player.connect(target);
                    // The confirmation goes out right after connect is called, not once the
                    // transfer has finished.
                    player.sendMessage(new TextComponent(ChatColor.DARK_AQUA + "Sending you to " + ChatColor.AQUA + server + ChatColor.DARK_AQUA + "!"));
                }
            }
        } else {
            // Non-player senders such as the console get no reply; the text only goes to standard
            // output.
            System.out.println("This command is players only!");
        }



    }
}
