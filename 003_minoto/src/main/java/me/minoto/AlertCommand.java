/*
 * Handles the proxy "alert" command by rereading config.yml from the plugin's data folder on every
 * call, checking the configured permission and argument count, then filling the configured message
 * template and broadcasting it to everyone on the proxy.
 */
package me.minoto;

import java.io.File;

import net.md_5.bungee.api.ChatColor;
import net.md_5.bungee.api.CommandSender;
import net.md_5.bungee.api.chat.TextComponent;
import net.md_5.bungee.api.connection.ProxiedPlayer;
import net.md_5.bungee.api.plugin.Command;
import net.md_5.bungee.config.Configuration;
import net.md_5.bungee.config.ConfigurationProvider;
import net.md_5.bungee.config.YamlConfiguration;

public class AlertCommand extends Command{

    public AlertCommand(){
        //alert command, permission is checked against the config.
        super("alert");
    }

    @Override
    public void execute(CommandSender sender, String[] args){
        // Any failure, such as a missing or unreadable config file, is rethrown as an unchecked
        // exception.
        try{
            //load config
            Configuration config = ConfigurationProvider.getProvider(YamlConfiguration.class).load(new File(Main.instance.getDataFolder(), "config.yml"));

            //grab some variables
            String permission = config.getString("permission");
            String permissionmessage = ChatColor.translateAlternateColorCodes('&', config.getString("permissionmessage"));
            String notenoughargs = ChatColor.translateAlternateColorCodes('&', config.getString("notenoughargs"));
            String serverName = "none";
            // Console and other non-player senders have no server, so %server% becomes "none" for
            // them.
            if(sender instanceof ProxiedPlayer) serverName = ((ProxiedPlayer)sender).getServer().getInfo().getName();
            String message = config.getString("message");
            message = ChatColor.translateAlternateColorCodes('&', message);
            // Placeholders are filled after color translation, so an & in a player or server name
            // stays literal.
            message = message.replace("%player%", sender.getName());
            message = message.replace("%server%", serverName);

            //check for permission.
            if(!sender.hasPermission(permission)) {
                sender.sendMessage(TextComponent.fromLegacyText(permissionmessage));
                return;
            }
            //no arguments, tell them they need one.
            if(args.length <= 0){
                sender.sendMessage(TextComponent.fromLegacyText(notenoughargs));
                return;
            }

            //send the message
            String msg = "";
            for(String s:args) msg += s + " ";
            // Each argument gets a trailing space, e.g. ["hi","all"] builds "hi all ", and this
            // drops the last one; the earlier length check guarantees at least one character.
            msg = msg.substring(0, msg.length() - 1);
            // The sender's text gets its own color translation, so & codes typed in the alert
            // work.
            message = message.replace("%message%", ChatColor.translateAlternateColorCodes('&', msg));
            Main.instance.getProxy().broadcast(TextComponent.fromLegacyText(message));
        }catch(Exception e){ throw new RuntimeException(e); }
    }
}
