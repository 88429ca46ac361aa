package de.zalvomex.customCraftingRecipes.dev.listeners;

import de.zalvomex.customCraftingRecipes.RecipeEditorGUI;
import de.zalvomex.customCraftingRecipes.dev.BaseGUI;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;

/**
 * GUIListener
 *
 * Globaler Listener fuer alle BaseGUIs. Klicks im GUI-Inventar werden abgebrochen,
 * ausser auf den freien Slots des Rezept-Editors, und an BaseGUI.handleClick weitergegeben.
 * Im eigenen Inventar des Spielers werden nur Shift- und Doppelklicks abgebrochen,
 * da sie Items in das GUI-Inventar schieben oder aus ihm einsammeln.
 */
public class GUIListener implements Listener {

    @EventHandler
    public void onInventoryClick(InventoryClickEvent event) {
        // Only inventories whose holder is a BaseGUI are handled; all other inventories are left
        // alone.
        if (!(event.getInventory().getHolder() instanceof BaseGUI gui))
            return;

        // A click outside the window has a null clicked inventory and also lands here, so only its
        // shift and double clicks are cancelled.
        if (!event.getInventory().equals(event.getClickedInventory())) {
            if (event.getClick().isShiftClick() || event.getClick() == ClickType.DOUBLE_CLICK)
                event.setCancelled(true);
            return;
        }

        if (!(gui instanceof RecipeEditorGUI editor && editor.isInteractableSlot(event.getSlot())))
            event.setCancelled(true);

        // Runs for cancelled clicks too, so buttons still act. The cast assumes that only players
        // click.
        gui.handleClick(event.getSlot(), (Player) event.getWhoClicked());
    }
}
