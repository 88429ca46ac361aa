// Stand-in for Paper's API (see README): serialize() is what the YAML files keep of an item.
package org.bukkit.inventory;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;

public class ItemStack implements Cloneable {
    private final Material type;
    private final int amount;
    private ItemMeta meta;

    public ItemStack(Material type) {
        this(type, 1);
    }

    public ItemStack(Material type, int amount) {
        this.type = type;
        this.amount = amount;
        this.meta = type == Material.PLAYER_HEAD ? new SkullMeta() : new ItemMeta();
    }

    public Material getType() {
        return type;
    }

    public int getAmount() {
        return amount;
    }

    public ItemMeta getItemMeta() {
        return meta.clone();
    }

    public boolean setItemMeta(ItemMeta meta) {
        this.meta = meta.clone();
        return true;
    }

    @Override
    public ItemStack clone() {
        ItemStack copy = new ItemStack(type, amount);
        copy.meta = meta.clone();
        return copy;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ItemStack other && type == other.type && amount == other.amount && meta.equals(other.meta);
    }

    @Override
    public int hashCode() {
        return Objects.hash(type, amount, meta);
    }

    @Override
    public String toString() {
        return type + " x" + amount + (meta.getDisplayName() == null ? "" : " " + meta.getDisplayName())
                + (meta.getLore() == null ? "" : " " + meta.getLore());
    }

    /**
     * Only type, amount, display name and lore are kept, flat in one map, so a skull texture or
     * any other meta is lost on save. Bukkit stores the whole meta under a "meta" entry.
     */
    public Map<String, Object> serialize() {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("type", type.name());
        map.put("amount", amount);
        if (meta.getDisplayName() != null) map.put("name", meta.getDisplayName());
        if (meta.getLore() != null) map.put("lore", meta.getLore());
        return map;
    }

    @SuppressWarnings("unchecked")
    public static ItemStack deserialize(Map<String, Object> map) {
        ItemStack item = new ItemStack(Material.valueOf((String) map.get("type")), ((Number) map.get("amount")).intValue());
        item.meta.setDisplayName((String) map.get("name"));
        item.meta.setLore((List<String>) map.get("lore"));
        return item;
    }
}
