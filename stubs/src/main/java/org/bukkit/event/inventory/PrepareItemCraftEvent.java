// Stand-in for Bukkit's PrepareItemCraftEvent.
package org.bukkit.event.inventory;

import org.bukkit.inventory.CraftingInventory;

public class PrepareItemCraftEvent {
    private final CraftingInventory inventory;
    /**
     * Takes only the inventory; there is no recipe or view.
     */
    public PrepareItemCraftEvent(CraftingInventory inventory) { this.inventory = inventory; }
    public CraftingInventory getInventory() { return inventory; }
}
