/*
 * Keeps custom recipes in a map keyed by id, registers each one on the server as a 3x3 shaped
 * recipe, and stores them under the "recipes" section of recipes.yml in the plugin data folder.
 * registerRecipe stores, registers and saves a recipe, and removeRecipe drops an id from all three
 * places. loadRecipes rebuilds entries from the configuration held in memory and registers them
 * without saving. isDuplicate compares ingredient layouts by material only.
 */
package de.zalvomex.customCraftingRecipes.crafting;

import de.zalvomex.customCraftingRecipes.CustomCraftingRecipes;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.NamespacedKey;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapedRecipe;

public class RecipeManager {

    private final CustomCraftingRecipes plugin;
    private final Map<String, CustomRecipe> recipes = new HashMap<>();
    private final File file;
    private FileConfiguration config;

    public RecipeManager(CustomCraftingRecipes plugin) {
        this.plugin = plugin;
        // If the file cannot be created, the IOException is swallowed and loadConfiguration below
        // is left to deal with the missing file.
        this.file = new File(plugin.getDataFolder(), "recipes.yml");

        if (!file.exists()) {
            try {
                file.getParentFile().mkdirs();
                file.createNewFile();
            } catch (IOException ignored) {}
        }

        this.config = YamlConfiguration.loadConfiguration(file);
    }

    public void registerRecipe(CustomRecipe recipe) {
        // An existing id is overwritten in the map, and registerBukkitRecipe replaces its server
        // recipe too.
        recipes.put(recipe.getId(), recipe);
        registerBukkitRecipe(recipe);
        saveRecipes();
    }

    private void registerBukkitRecipe(CustomRecipe recipe) {
        NamespacedKey key = new NamespacedKey(plugin, recipe.getId());

        // Removing first means re-registering an id replaces the earlier recipe rather than
        // keeping the old shape.
        if (Bukkit.getRecipe(key) != null) {
            Bukkit.removeRecipe(key);
        }

        ShapedRecipe shaped = new ShapedRecipe(key, recipe.getResult());
        // Letters map row by row to matrix indices 0 to 8, so the matrix must hold at least nine
        // slots.
        shaped.shape("ABC", "DEF", "GHI");

        char[] chars = {'A','B','C','D','E','F','G','H','I'};

        for (int i = 0; i < chars.length; i++) {
            ItemStack item = recipe.getMatrix()[i];
            // Null or air slots get no ingredient, so their letter stays unmapped and that grid
            // cell must be empty. Only the material is used, so amount and item meta are ignored.
            if (item != null && !item.getType().isAir()) {
                shaped.setIngredient(chars[i], item.getType());
            }
        }

        Bukkit.addRecipe(shaped);
    }

    public boolean isDuplicate(ItemStack[] matrix, String currentId) {
        for (CustomRecipe recipe : recipes.values()) {
            if (recipe.getId().equals(currentId)) continue;
            // Slots match when both are null or both have the same material. So one stone in slot
            // 0 equals a stack of 64 stone there, but a null slot does not equal an air ItemStack.
            if (Arrays.equals(recipe.getMatrix(), matrix, Comparator.nullsFirst(Comparator.comparing(ItemStack::getType)))) {
                return true;
            }
        }
        return false;
    }

    public void removeRecipe(String id) {
        recipes.remove(id);
        Bukkit.removeRecipe(new NamespacedKey(plugin, id));
        // Setting the path to null deletes the whole entry; saveRecipes only writes entries that
        // are still in the map.
        config.set("recipes." + id, null);
        try {
            config.save(file);
        } catch (IOException ignored) {}
    }

    public Map<String, CustomRecipe> getCustomRecipes() {
        // This is the live map. Changes made through it skip server registration and saving.
        return recipes;
    }

    public void loadRecipes() {
        if (!config.contains("recipes")) return;

        for (String key : config.getConfigurationSection("recipes").getKeys(false)) {

            String path = "recipes." + key + ".";

            ItemStack result = config.getItemStack(path + "result");
            List<?> matrixList = config.getList(path + "matrix");
            String creator = config.getString(path + "creator");
            long created = config.getLong(path + "created");

            // Entries without a result or matrix are skipped. A missing creator stays null, and a
            // missing created time reads as 0.
            if (result == null || matrixList == null) continue;

            ItemStack[] matrix = matrixList.toArray(new ItemStack[0]);

            CustomRecipe recipe = new CustomRecipe(key, result, matrix, creator);
            recipe.setCreatedAt(created);

            recipes.put(key, recipe);
            registerBukkitRecipe(recipe);
        }
    }

    public void saveRecipes() {
        for (Map.Entry<String, CustomRecipe> entry : recipes.entrySet()) {

            CustomRecipe r = entry.getValue();
            String path = "recipes." + r.getId() + ".";

            config.set(path + "result", r.getResult());
            config.set(path + "matrix", Arrays.asList(r.getMatrix()));
            config.set(path + "creator", r.getCreatorName());
            config.set(path + "created", r.getCreatedAt());
        }

        try {
            // A failed save is swallowed, leaving the in-memory config and map ahead of the file.
            config.save(file);
        } catch (IOException ignored) {}
    }
}
