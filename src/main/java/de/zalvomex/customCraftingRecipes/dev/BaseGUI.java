/*
 * Base for menus built on one Bukkit inventory plus a map from slot number to click action, both
 * filled by a subclass's compose. Calling open runs update, which empties the inventory and the
 * action map before compose runs, so every redraw starts blank. After that, handleClick runs
 * whatever action compose stored for the clicked slot. Submenus get their parent through
 * openSubMenu, and the back button returns to that parent. The page buttons move the page counter
 * and then redraw.
 */
package de.zalvomex.customCraftingRecipes.dev;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

import net.kyori.adventure.text.Component;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * BaseGUI
 *
 * Abstrakte GUI-Basisklasse fuer alle Inventare im Plugin.
 * Implementiert InventoryHolder, sodass Inventory.getHolder()
 * die GUI-Instanz direkt liefert.
 * Klicks kommen ueber den GUIListener, den das Plugin beim Aktivieren registriert.
 * Methoden: setItem, fillBackground, addBackButton, addPageButtons, update, open.
 */
public abstract class BaseGUI implements InventoryHolder {

    protected final Inventory inventory;
    /**
     * Cleared on every update, so it only ever holds actions that the latest compose registered.
     */
    protected final Map<Integer, Consumer<Player>> actions = new HashMap<>();
    /**
     * Zero-based, and update does not reset it, so the current page survives each redraw.
     */
    protected int page = 0;
    protected BaseGUI parent; // Für Untermenues und Zurueck-Button

    public BaseGUI(int size, @NotNull String title) {
        this.inventory = Bukkit.createInventory(this, size, Component.text(title));
    }

    /**
     * Runs after the inventory and actions were cleared; it must place every item and action
     * again.
     */
    public abstract void compose();

    public void setItem(int slot, @Nullable ItemStack item, @Nullable Consumer<Player> action) {
        // A slot outside the inventory is ignored silently, so neither the item nor the action is
        // changed.
        if (slot >= 0 && slot < inventory.getSize()) {
            inventory.setItem(slot, item);
            if (action != null) {
                this.actions.put(slot, action);
            } else {
                this.actions.remove(slot);
            }
        }
    }

    public void setItem(int slot, @Nullable ItemStack item) {
        this.setItem(slot, item, null);
    }

    public void fillBackground(@NotNull Material material) {
        // One named stack is built and placed in every empty slot; the name is a single space.
        ItemStack glass = new ItemBuilder(material).setName(" ").build();
        for (int i = 0; i < inventory.getSize(); i++) {
            ItemStack current = inventory.getItem(i);
            // Only empty or air slots are filled, so call this after placing real items; the
            // filled slots get no click action.
            if (current == null || current.getType() == Material.AIR) {
                this.setItem(i, glass);
            }
        }
    }

    public void update(@NotNull Player player) {
        inventory.clear();
        actions.clear();
        compose();
    }

    public void open(@NotNull Player player) {
        update(player);
        player.openInventory(inventory);
    }

    public void openSubMenu(@NotNull BaseGUI subMenu, @NotNull Player player) {
        // The parent must be set before open, because the submenu's compose checks it when adding
        // its back button.
        subMenu.parent = this;
        subMenu.open(player);
    }

    protected void addBackButton(int slot, @NotNull Material material, @NotNull String name) {
        // A menu without a parent gets no back button, and the slot keeps whatever is already in
        // it.
        if (parent != null) {
            this.setItem(slot, new ItemBuilder(material)
                            .setName(name)
                            .build(),
                    player -> {
                        player.playSound(player.getLocation(), Sound.UI_BUTTON_CLICK, 1f, 1f);
                        parent.open(player);
                    });
        }
    }

    protected void addPageButtons(int backSlot, int nextSlot, int totalItems, int pageSize) {
        // On the first page the back button is shown struck through and only plays a refusal
        // sound.
        if (page > 0) {
            this.setItem(backSlot, new ItemBuilder(Material.ARROW)
                            .setName("§7« Zurück")
                            .build(),
                    player -> {
                        page--;
                        player.playSound(player.getLocation(), Sound.UI_BUTTON_CLICK, 1f, 1f);
                        update(player);
                    });
        } else {
            this.setItem(backSlot, new ItemBuilder(Material.ARROW)
                            .setName("§c§m« Zurück")
                            .build(),
                    player -> player.playSound(player.getLocation(), Sound.ENTITY_VILLAGER_NO, 1f, 1f));
        }

        // Example with pageSize 10 and totalItems 25: page 1 gives 20 < 25, so next is active;
        // page 2 gives 30 < 25, so it is disabled. With 0 items, next is always disabled.
        if ((page + 1) * pageSize < totalItems) {
            this.setItem(nextSlot, new ItemBuilder(Material.ARROW)
                            .setName("§7Weiter »")
                            .build(),
                    player -> {
                        page++;
                        player.playSound(player.getLocation(), Sound.UI_BUTTON_CLICK, 1f, 1f);
                        // Redraws the same open inventory in place, so compose sees the new page
                        // without reopening the window.
                        update(player);
                    });
        } else {
            this.setItem(nextSlot, new ItemBuilder(Material.ARROW)
                            .setName("§c§mWeiter »")
                            .build(),
                    player -> player.playSound(player.getLocation(), Sound.ENTITY_VILLAGER_NO, 1f, 1f));
        }
    }

    public void handleClick(int slot, @NotNull Player player) {
        // Clicks on slots without a registered action, such as background slots, do nothing.
        Consumer<Player> action = actions.get(slot);
        if (action != null) {
            action.accept(player);
        }
    }

    @NotNull
    public Inventory getInventory() {
        return inventory;
    }
}
