// Stand-in for Paper's API (see README): an item's display name and lore.
package org.bukkit.inventory.meta;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Bukkit's ItemMeta is an interface; this stub is a class that keeps only a display name and lore.
 */
public class ItemMeta implements Cloneable {
    private String displayName;
    private List<String> lore;

    public void setDisplayName(String name) {
        this.displayName = name;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setLore(List<String> lore) {
        this.lore = lore == null ? null : new ArrayList<>(lore);
    }

    public List<String> getLore() {
        return lore == null ? null : new ArrayList<>(lore);
    }

    @Override
    public ItemMeta clone() {
        try {
            return (ItemMeta) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ItemMeta other && getClass() == other.getClass()
                && Objects.equals(displayName, other.displayName) && Objects.equals(lore, other.lore);
    }

    @Override
    public int hashCode() {
        return Objects.hash(displayName, lore);
    }
}
