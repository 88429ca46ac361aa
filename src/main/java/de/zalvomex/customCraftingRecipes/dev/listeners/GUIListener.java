package de.zalvomex.customCraftingRecipes.dev.listeners;

import de.zalvomex.customCraftingRecipes.RecipeEditorGUI;
import de.zalvomex.customCraftingRecipes.dev.BaseGUI;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;

/**
 * GUIListener
 *
 * Globaler Listener fuer alle BaseGUIs. Klicks im GUI-Inventar werden abgebrochen,
 * ausser auf den freien Slots des Rezept-Editors, und an BaseGUI.handleClick weitergegeben.
 * Klicks im eigenen Inventar des Spielers bleiben unberuehrt.
 */
public class GUIListener implements Listener {

    @EventHandler
    public void onInventoryClick(InventoryClickEvent event) {
        if (!(event.getInventory().getHolder() instanceof BaseGUI gui) || !event.getInventory().equals(event.getClickedInventory()))
            return;

        if (!(gui instanceof RecipeEditorGUI editor && editor.isInteractableSlot(event.getSlot())))
            event.setCancelled(true);

        gui.handleClick(event.getSlot(), (Player) event.getWhoClicked());
    }
}
