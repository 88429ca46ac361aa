// Stand-in for Paper's API (see README).
package org.bukkit.inventory;

public interface Recipe {
    ItemStack getResult();
}
