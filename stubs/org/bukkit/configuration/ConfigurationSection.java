// Stand-in for Paper's API (see README): values kept in nested maps, reached by dotted paths.
package org.bukkit.configuration;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.inventory.ItemStack;

public class ConfigurationSection {
    protected final Map<String, Object> map;

    public ConfigurationSection(Map<String, Object> map) {
        this.map = map;
    }

    public Object get(String path) {
        Object value = map;
        for (String part : path.split("\\.")) value = value instanceof Map<?, ?> section ? section.get(part) : null;
        return value;
    }

    public boolean contains(String path) {
        return get(path) != null;
    }

    @SuppressWarnings("unchecked")
    public void set(String path, Object value) {
        String[] parts = path.split("\\.");
        Map<String, Object> section = map;
        for (int i = 0; i < parts.length - 1; i++)
            section = (Map<String, Object>) section.computeIfAbsent(parts[i], k -> new LinkedHashMap<>());
        if (value == null) section.remove(parts[parts.length - 1]);
        else section.put(parts[parts.length - 1], value);
    }

    public String getString(String path) {
        Object value = get(path);
        return value == null ? null : value.toString();
    }

    public boolean getBoolean(String path, boolean def) {
        return get(path) instanceof Boolean value ? value : def;
    }

    public long getLong(String path) {
        return get(path) instanceof Number value ? value.longValue() : 0;
    }

    public List<?> getList(String path) {
        return get(path) instanceof List<?> value ? value : null;
    }

    public ItemStack getItemStack(String path) {
        return get(path) instanceof ItemStack value ? value : null;
    }

    @SuppressWarnings("unchecked")
    public ConfigurationSection getConfigurationSection(String path) {
        return get(path) instanceof Map<?, ?> value ? new ConfigurationSection((Map<String, Object>) value) : null;
    }

    public Set<String> getKeys(boolean deep) {
        Set<String> keys = new LinkedHashSet<>();
        for (String key : map.keySet()) {
            keys.add(key);
            ConfigurationSection section = getConfigurationSection(key);
            if (deep && section != null)
                for (String sub : section.getKeys(true)) keys.add(key + "." + sub);
        }
        return keys;
    }
}
