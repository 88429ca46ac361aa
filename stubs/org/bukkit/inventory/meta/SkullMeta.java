// Stand-in for Paper's API (see README): a player head's meta, which carries a profile (its texture).
package org.bukkit.inventory.meta;

import com.destroystokyo.paper.profile.PlayerProfile;

public class SkullMeta extends ItemMeta {
    private PlayerProfile profile;

    public void setPlayerProfile(PlayerProfile profile) {
        this.profile = profile;
    }
}
