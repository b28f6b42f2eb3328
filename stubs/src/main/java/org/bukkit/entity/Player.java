// Stand-in for Bukkit's Player.
package org.bukkit.entity;

import java.util.*;
import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;

public class Player extends CommandSender {
    public Player(String name, Collection<String> permissions) { super(name, permissions); }

    public void kickPlayer(String reason) {
        // Prints the reason and drops the player from the online players.
        System.out.println(getName() + " was kicked: " + reason);
        Bukkit.getOnlinePlayers().remove(this);
    }
}
