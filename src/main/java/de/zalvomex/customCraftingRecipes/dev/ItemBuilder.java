/*
 * Wraps one ItemStack and a copy of its meta. Each setter edits only that copy and returns the
 * builder, and build() writes the meta back onto the wrapped stack and returns that same stack. A
 * stack passed to the second constructor is changed in place when build() runs, not copied.
 */
package de.zalvomex.customCraftingRecipes.dev;

import com.destroystokyo.paper.profile.PlayerProfile;
import com.destroystokyo.paper.profile.ProfileProperty;

import java.util.Arrays;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;
import org.jetbrains.annotations.NotNull;

/**
 * ItemBuilder
 *
 * Baut ItemStacks verkettet zusammen: Name, Lore und Kopf-Textur.
 *   new ItemBuilder(Material.STONE).setName("§aStein").setLore("§7Zeile 1", "§7Zeile 2").build();
 */
public class ItemBuilder {

    private final ItemStack item;
    private final ItemMeta meta;

    public ItemBuilder(@NotNull Material material) {
        this(new ItemStack(material));
    }

    public ItemBuilder(@NotNull ItemStack item) {
        this.item = item;
        this.meta = item.getItemMeta();
    }

    public ItemBuilder setName(@NotNull String name) {
        meta.setDisplayName(name);
        return this;
    }

    public ItemBuilder setLore(@NotNull String... lore) {
        // With no arguments the lore becomes an empty list, not null.
        meta.setLore(Arrays.asList(lore));
        return this;
    }

    // Kopf-Textur als Base64-Wert, nur fuer Spielerkoepfe
    public ItemBuilder setSkullTexture(@NotNull String base64) {
        // For any other kind of meta the call does nothing, so the texture is dropped without an
        // error.
        if (meta instanceof SkullMeta skullMeta) {
            // The random UUID only gives the profile an identity; the head's look comes from the
            // textures property set next.
            PlayerProfile profile = Bukkit.createProfile(UUID.randomUUID());
            profile.setProperty(new ProfileProperty("textures", base64));
            skullMeta.setPlayerProfile(profile);
        }
        return this;
    }

    public ItemStack build() {
        // Calling build() again after more setters updates the stack that was already returned,
        // rather than making a new one.
        item.setItemMeta(meta);
        return item;
    }
}
