/*
 * Builds a 54-slot editor in which a player lays out a 3x3 crafting pattern and a result item,
 * then saves it through the RecipeManager or, in edit mode, deletes it. compose fills every slot
 * outside the grid and result with filler panes, copies an existing recipe's matrix and result
 * into place, and wires the save, delete and back buttons. Save reads the grid back in slot order,
 * rejects an empty result or a pattern the manager reports as duplicate, registers the recipe and
 * reopens parent. isInteractableSlot returns true for exactly the nine grid slots and the result
 * slot.
 */
package de.zalvomex.customCraftingRecipes;

import de.zalvomex.customCraftingRecipes.crafting.CustomRecipe;
import de.zalvomex.customCraftingRecipes.crafting.RecipeManager;
import de.zalvomex.customCraftingRecipes.dev.BaseGUI;
import de.zalvomex.customCraftingRecipes.dev.ItemBuilder;
import de.zalvomex.customCraftingRecipes.dev.LanguageManager;

import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.inventory.ItemStack;

public class RecipeEditorGUI extends BaseGUI {
    private final RecipeManager manager;
    private final LanguageManager lang;
    private final String recipeId;
    /**
     * Slots for rows 1 to 3 and columns 1 to 3 of the 9-wide inventory, in row-major order; index
     * i here is matrix index i, so 19 (row 2, column 1) holds matrix entry 3.
     */
    private final int[] grid = {10, 11, 12, 19, 20, 21, 28, 29, 30};
    /**
     * Row 2, column 7, to the right of the grid.
     */
    private final int resultSlot = 25;
    private final boolean edit;
    private final CustomRecipe existing;

    public RecipeEditorGUI(RecipeManager manager, String recipeId, LanguageManager lang) {
        super(54, lang.get("gui.editor_create_title"));
        this.manager = manager; this.recipeId = recipeId; this.lang = lang;
        // Create mode has no source recipe, so compose leaves the grid empty and adds no delete
        // button.
        this.edit = false; this.existing = null;
    }

    public RecipeEditorGUI(RecipeManager manager, CustomRecipe existing, LanguageManager lang) {
        super(54, lang.get("gui.editor_edit_title"));
        this.manager = manager;
        // The id comes from the recipe being edited, so save and delete both use that same id.
        this.recipeId = existing.getId();
        this.lang = lang;
        this.edit = true; this.existing = existing;
    }

    @Override
    public void compose() {
        for (int i = 0; i < inventory.getSize(); i++) {
            boolean isGrid = false;
            // Linear scan of the nine grid slots; a match leaves slot i free of filler.
            for (int s : grid) if (s == i) isGrid = true;
            if (i != resultSlot && !isGrid) {
                setItem(i, new ItemBuilder(Material.GRAY_STAINED_GLASS_PANE).setName(" ").build(),
                        p -> p.playSound(p.getLocation(), Sound.BLOCK_WOODEN_BUTTON_CLICK_ON, 0.4f, 1.5f));
            }
        }

        if (existing != null) {
            for (int i = 0; i < grid.length; i++)
                if (existing.getMatrix()[i] != null) inventory.setItem(grid[i], existing.getMatrix()[i]);
            inventory.setItem(resultSlot, existing.getResult());
        }

        setItem(48, new ItemBuilder(Material.LIME_DYE).setName(lang.get("gui.save_button")).build(), (player) -> {
            ItemStack res = inventory.getItem(resultSlot);
            // An empty or air result stops the save before the grid is read or anything is
            // registered.
            if (res == null || res.getType().isAir()) {
                player.sendMessage(CustomCraftingRecipes.prefix + lang.get("messages.error_result_empty"));
                player.playSound(player.getLocation(), Sound.ENTITY_VILLAGER_NO, 1.0f, 1.0f);
                return;
            }

            ItemStack[] matrix = new ItemStack[grid.length];
            // Empty grid slots give null entries, which are kept so each position still lines up
            // with grid.
            for (int i = 0; i < grid.length; i++) matrix[i] = inventory.getItem(grid[i]);

            if (manager.isDuplicate(matrix, recipeId)) {
                player.sendMessage(CustomCraftingRecipes.prefix + lang.get("messages.error_duplicate"));
                player.playSound(player.getLocation(), Sound.ENTITY_VILLAGER_NO, 1.0f, 0.8f);
                return;
            }

            // The result is cloned so that later changes to the inventory item do not change the
            // stored recipe; the player's name is recorded as the creator.
            manager.registerRecipe(new CustomRecipe(recipeId, res.clone(), matrix, player.getName()));

            player.sendMessage(CustomCraftingRecipes.prefix + lang.get("messages.success_save"));
            player.playSound(player.getLocation(), Sound.BLOCK_ANVIL_USE, 0.5f, 1.5f);
            player.playSound(player.getLocation(), Sound.ENTITY_EXPERIENCE_ORB_PICKUP, 0.5f, 1.0f);
            parent.open(player);
        });

        if (edit) {
            // Only recipes opened through the edit constructor get a delete button.
            setItem(50, new ItemBuilder(Material.BARRIER).setName(lang.get("gui.delete_button")).build(), (player) -> {
                manager.removeRecipe(recipeId);
                player.sendMessage(CustomCraftingRecipes.prefix + lang.get("messages.success_delete"));
                player.playSound(player.getLocation(), Sound.BLOCK_ANVIL_BREAK, 0.5f, 1.2f);
                player.playSound(player.getLocation(), Sound.BLOCK_FIRE_EXTINGUISH, 0.5f, 1.2f);
                parent.open(player);
            });
        }
        addBackButton(45, Material.ARROW, lang.get("gui.back_button"));
    }

    public boolean isInteractableSlot(int slot) {
        for (int s : grid) if (s == slot) return true;
        return slot == resultSlot;
    }
}
