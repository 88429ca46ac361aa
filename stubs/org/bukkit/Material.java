// Stand-in for Paper's API (see README): the materials the plug-in names, and a few crafting items.
package org.bukkit;

public enum Material {
    AIR, ARROW, BARRIER, GRAY_STAINED_GLASS_PANE, LIME_DYE, ORANGE_STAINED_GLASS_PANE, PLAYER_HEAD,
    STICK, DIAMOND, IRON_INGOT, GOLD_INGOT, OAK_PLANKS, DIAMOND_SWORD;

    public boolean isAir() {
        return this == AIR;
    }
}
