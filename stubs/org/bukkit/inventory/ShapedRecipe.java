// Stand-in for Paper's API (see README).
package org.bukkit.inventory;

import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.NamespacedKey;

public class ShapedRecipe implements Recipe {
    private final NamespacedKey key;
    private final ItemStack result;
    private String[] rows = {};
    private final Map<Character, ItemStack> ingredients = new LinkedHashMap<>();

    public ShapedRecipe(NamespacedKey key, ItemStack result) {
        this.key = key;
        this.result = result.clone();
    }

    public ShapedRecipe shape(String... shape) {
        rows = shape.clone();
        ingredients.clear();
        for (String row : rows)
            for (char c : row.toCharArray()) ingredients.put(c, null);
        return this;
    }

    /**
     * Bukkit throws when the symbol does not appear in the shape, but here any character is
     * accepted and added to the map.
     */
    public ShapedRecipe setIngredient(char key, Material ingredient) {
        ingredients.put(key, new ItemStack(ingredient));
        return this;
    }

    public String[] getShape() {
        return rows.clone();
    }

    public Map<Character, ItemStack> getIngredientMap() {
        return new LinkedHashMap<>(ingredients);
    }

    public NamespacedKey getKey() {
        return key;
    }

    @Override
    public ItemStack getResult() {
        return result.clone();
    }
}
