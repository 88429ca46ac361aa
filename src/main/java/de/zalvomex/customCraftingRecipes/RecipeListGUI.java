/*
 * Shows saved recipes, newest first, as clickable icons 21 per page inside a gray-bordered menu.
 * compose layers items in order: gray filler everywhere, an orange 7x4 inner area, a create button
 * at slot 49, recipe icons over the orange slots, then page buttons. The create button opens an
 * empty RecipeEditorGUI with a time-based id, and each recipe icon opens the editor on that
 * recipe. A null manager ends compose after the create button, so no recipes or page buttons are
 * shown.
 */
package de.zalvomex.customCraftingRecipes;

import de.zalvomex.customCraftingRecipes.crafting.CustomRecipe;
import de.zalvomex.customCraftingRecipes.crafting.RecipeManager;
import de.zalvomex.customCraftingRecipes.dev.BaseGUI;
import de.zalvomex.customCraftingRecipes.dev.ItemBuilder;
import de.zalvomex.customCraftingRecipes.dev.LanguageManager;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.Sound;

public class RecipeListGUI extends BaseGUI {
    private final RecipeManager manager;
    private final LanguageManager lang;

    /**
     * Encoded texture string handed to setSkullTexture for the create button's head.
     */
    private final String headTexture = "eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvNWZmMzE0MzFkNjQ1ODdmZjZlZjk4YzA2NzU4MTA2ODFmOGMxM2JmOTZmNTFkOWNiMDdlZDc4NTJiMmZmZDEifX19";

    public RecipeListGUI(RecipeManager manager, LanguageManager lang) {
        super(54, lang.get("gui.manager_title"));
        this.manager = manager;
        this.lang = lang;
    }

    @Override
    public void compose() {
        for (int i = 0; i < inventory.getSize(); i++) {
            setItem(i, new ItemBuilder(Material.GRAY_STAINED_GLASS_PANE).setName(" ").build(), (player) -> player.playSound(player.getLocation(), Sound.ENTITY_ITEM_FRAME_ROTATE_ITEM, 0.4f, 0.5f));
        }

        // Rows 1 to 4 and columns 1 to 7 give 28 orange slots, for example row 1 column 1 is slot
        // 10.
        for (int row = 1; row < 5; row++) {
            for (int col = 1; col < 8; col++) {
                int slot = col + (row * 9);
                setItem(slot, new ItemBuilder(Material.ORANGE_STAINED_GLASS_PANE).setName(" ").build(), (player) -> player.playSound(player.getLocation(), Sound.ENTITY_ITEM_FRAME_ROTATE_ITEM, 0.4f, 0.5f));
            }
        }

        setItem(49, new ItemBuilder(Material.PLAYER_HEAD).setSkullTexture(headTexture).setName(lang.get("gui.create_button")).setLore(lang.get("gui.create_lore").split("\\|")).build(), (player) -> {
            player.playSound(player.getLocation(), Sound.ITEM_ARMOR_EQUIP_CHAIN, 1.0f, 1.0f);
            // Seconds since the epoch, so 1700000000123 ms gives "recipe_1700000000".
            String tempId = "recipe_" + (System.currentTimeMillis() / 1000);
            openSubMenu(new RecipeEditorGUI(manager, tempId, lang), player);
        });

        if(manager == null)
            return;

        List<CustomRecipe> recipes = new ArrayList<>(manager.getCustomRecipes().values());
        // Sorted by creation time, descending, so the newest recipe takes the first slot of page
        // 0.
        recipes.sort(Comparator.comparingLong(CustomRecipe::getCreatedAt).reversed());

        // Three rows of seven, so only orange rows 1 to 3 receive icons and row 4 stays filler.
        int pageSize = 21;
        // Page 2 starts at recipe 42; the loop stops early on a short last page.
        int start = page * pageSize;
        for (int i = 0; i < pageSize && (start + i) < recipes.size(); i++) {
            CustomRecipe recipe = recipes.get(start + i);
            // 7 recipes per row, placed inside the border starting at row 1
            int slot = (i % 7) + 1 + ((i / 7 + 1) * 9);

            // Icons overwrite the orange panes; index i = 9 gives 2 + 1 + 2 * 9 = slot 21. The
            // name is the material name with underscores turned into spaces, and the creator and
            // date placeholders are filled into the language strings.
            setItem(slot, new ItemBuilder(recipe.getResult().clone()).setName("§6§l" + recipe.getResult().getType().name().replace("_", " ")).setLore("§8§m-----------------------", lang.get("gui.recipe_creator").replace("%creator%", "§b" + recipe.getCreatorName()), lang.get("gui.recipe_created").replace("%date%", "§7" + lang.getDateFormat().format(recipe.getCreatedAt())), "§8§m-----------------------", "", lang.get("gui.recipe_lore_edit")).build(), (player) -> {
                player.playSound(player.getLocation(), Sound.BLOCK_IRON_TRAPDOOR_OPEN, 0.5f, 1.5f);
                openSubMenu(new RecipeEditorGUI(manager, recipe, lang), player);
            });
        }
        // Page buttons at 48 and 50 flank the create button and use the total count and page size.
        addPageButtons(48, 50, recipes.size(), pageSize);
    }
}
