// Stand-in for Bukkit's ChatColor.
package org.bukkit;

/**
 * Only five of Bukkit's colors exist here.
 */
public enum ChatColor {
    RED('c'), GRAY('7'), GREEN('a'), AQUA('b'), DARK_RED('4');
    private final char code;
    ChatColor(char code) { this.code = code; }

    @Override public String toString() { return "\u00a7" + code; }
}
