// Stand-in for Paper's API (see README): a chest inventory that keeps its items, empty slots as null.
package org.bukkit.inventory;

import java.util.Arrays;

import net.kyori.adventure.text.Component;

public class Inventory {
    private final InventoryHolder holder;
    private final ItemStack[] items;
    private final Component title;

    /**
     * Paper makes inventories through Bukkit.createInventory, not through a public constructor.
     */
    public Inventory(InventoryHolder holder, int size, Component title) {
        this.holder = holder;
        this.items = new ItemStack[size];
        this.title = title;
    }

    public int getSize() {
        return items.length;
    }

    public ItemStack getItem(int index) {
        return items[index];
    }

    public void setItem(int index, ItemStack item) {
        items[index] = item;
    }

    public void clear() {
        Arrays.fill(items, null);
    }

    public InventoryHolder getHolder() {
        return holder;
    }

    /** Not Paper's (its view holds the title): the title the inventory was created with. */
    public Component title() {
        return title;
    }
}
