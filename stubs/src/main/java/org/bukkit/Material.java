// Stand-in for Bukkit's Material.
package org.bukkit;

public enum Material { DIAMOND_PICKAXE, IRON_AXE, STONE_SPADE, DIAMOND_SWORD }
