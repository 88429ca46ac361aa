// Stand-in for Paper's API (see README): a player, who holds every permission once op.
package org.bukkit.entity;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.inventory.Inventory;

public class Player extends HumanEntity {
    private boolean op;
    private Inventory open;

    public Player(String name) {
        super(name);
    }

    public void setOp(boolean op) {
        this.op = op;
    }

    @Override
    public boolean hasPermission(String permission) {
        return op;
    }

    public Location getLocation() {
        return new Location();
    }

    public void playSound(Location location, Sound sound, float volume, float pitch) {
        Bukkit.getServer().print(getName(), "sound " + sound);
    }

    public void openInventory(Inventory inventory) {
        open = inventory;
    }

    /** Not Paper's: the top inventory of what the player has open, or null. */
    public Inventory topInventory() {
        return open;
    }

    public void sendActionBar(String message) {
        Bukkit.getServer().print(getName(), "action bar " + message);
    }
}
