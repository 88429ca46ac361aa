// Stand-in for Paper's API (see README): hands each call on to the running stand-in Server.
package org.bukkit;

import com.destroystokyo.paper.profile.PlayerProfile;

import java.util.UUID;

import net.kyori.adventure.text.Component;

import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.Recipe;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.plugin.PluginManager;

public final class Bukkit {
    static Server server;

    public static Server getServer() {
        return server;
    }

    public static PluginManager getPluginManager() {
        return server.pluginManager;
    }

    public static ConsoleCommandSender getConsoleSender() {
        return server.console;
    }

    public static Inventory createInventory(InventoryHolder owner, int size, Component title) {
        return new Inventory(owner, size, title);
    }

    public static Recipe getRecipe(NamespacedKey key) {
        return server.recipes.get(key);
    }

    public static boolean addRecipe(Recipe recipe) {
        // Only shaped recipes work here. Any other Recipe fails this cast with a
        // ClassCastException, whereas Bukkit also accepts shapeless, furnace and other recipe
        // types.
        ShapedRecipe shaped = (ShapedRecipe) recipe;
        return server.recipes.putIfAbsent(shaped.getKey(), shaped) == null;
    }

    public static boolean removeRecipe(NamespacedKey key) {
        return server.recipes.remove(key) != null;
    }

    public static PlayerProfile createProfile(UUID uuid) {
        return new PlayerProfile(uuid);
    }
}
