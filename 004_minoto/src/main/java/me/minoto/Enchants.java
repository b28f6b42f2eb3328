/*
 * Adds DIG_SPEED 3 and DURABILITY 3 to a craft result while it is being prepared, when its whole
 * material name is some prefix followed by _PICKAXE, _AXE or _SPADE; for example IRON_AXE
 * qualifies and DIAMOND_SWORD does not.
 */
package me.minoto;

import org.bukkit.enchantments.Enchantment;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.PrepareItemCraftEvent;
import org.bukkit.inventory.ItemStack;

public class Enchants implements Listener {

    @EventHandler
    public void onPrepareCraft(PrepareItemCraftEvent e) {
        ItemStack result = e.getInventory().getResult();
        if (result != null && result.getType().name().matches(".*_(PICKAXE|AXE|SPADE)")) {
            result.addEnchantment(Enchantment.DIG_SPEED, 3);
            result.addEnchantment(Enchantment.DURABILITY, 3);
            e.getInventory().setResult(result);
        }
    }
}
