// Stand-in for Paper's API (see README): a profile and its properties, one per name.
package com.destroystokyo.paper.profile;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class PlayerProfile {
    private final UUID id;
    private final Map<String, ProfileProperty> properties = new HashMap<>();

    public PlayerProfile(UUID id) {
        this.id = id;
    }

    public void setProperty(ProfileProperty property) {
        properties.put(property.name(), property);
    }
}
