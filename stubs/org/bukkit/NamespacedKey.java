// Stand-in for Paper's API (see README): a recipe's key, "namespace:key".
package org.bukkit;

import java.util.Locale;

import org.bukkit.plugin.Plugin;

/**
 * Unlike Bukkit, the namespace and key are not checked for allowed characters.
 */
public record NamespacedKey(String namespace, String key) {
    public NamespacedKey(Plugin plugin, String key) {
        this(plugin.getName().toLowerCase(Locale.ROOT), key);
    }

    @Override
    public String toString() {
        return namespace + ":" + key;
    }
}
