// Stand-in for Paper's API (see README).
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;

public class InventoryClickEvent extends Event {
    private final HumanEntity whoClicked;
    private final Inventory top;
    private final Inventory clicked;
    private final int slot;
    private final ClickType click;
    private boolean cancelled;

    /**
     * Bukkit builds this from an InventoryView and a slot type; here the top and clicked
     * inventories are passed directly.
     */
    public InventoryClickEvent(HumanEntity whoClicked, Inventory top, Inventory clicked, int slot, ClickType click) {
        this.whoClicked = whoClicked;
        this.top = top;
        this.clicked = clicked;
        this.slot = slot;
        this.click = click;
    }

    public HumanEntity getWhoClicked() {
        return whoClicked;
    }

    public Inventory getInventory() {
        return top;
    }

    public Inventory getClickedInventory() {
        return clicked;
    }

    public int getSlot() {
        return slot;
    }

    public ClickType getClick() {
        return click;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancel) {
        this.cancelled = cancel;
    }
}
