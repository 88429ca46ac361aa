/*
 * Holds one stored crafting recipe: an id, the result item, the ingredient grid and the creator's
 * name. The creation time is set when the object is built and is the only value that can change
 * afterwards.
 */
package de.zalvomex.customCraftingRecipes.crafting;

import org.bukkit.inventory.ItemStack;

public class CustomRecipe {

    private final String id;
    private final ItemStack result;
    private final ItemStack[] matrix;
    private final String creatorName;
    /**
     * Not final, because setCreatedAt can replace the construction timestamp with another value in
     * epoch milliseconds.
     */
    private long createdAt;

    public CustomRecipe(String id, ItemStack result, ItemStack[] matrix, String creatorName) {
        this.id = id;
        this.result = result;
        this.matrix = matrix;
        this.creatorName = creatorName;
        this.createdAt = System.currentTimeMillis();
    }

    public String getId() {
        return id;
    }

    public ItemStack getResult() {
        return result;
    }

    /**
     * Returns the array stored by the constructor, not a copy, so any change a caller makes to its
     * slots changes this recipe.
     */
    public ItemStack[] getMatrix() {
        return matrix;
    }

    public String getCreatorName() {
        return creatorName;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }
}
