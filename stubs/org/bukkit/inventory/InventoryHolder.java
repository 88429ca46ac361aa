// Stand-in for Paper's API (see README).
package org.bukkit.inventory;

public interface InventoryHolder {
    Inventory getInventory();
}
