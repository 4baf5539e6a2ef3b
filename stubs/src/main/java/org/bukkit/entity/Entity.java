// Stand-in for the Bukkit server API, not a server: only what the Talocan plugin calls.
package org.bukkit.entity;

import org.bukkit.Location;

public interface Entity {
    EntityType getType();

    Location getLocation();

    String getCustomName();

    void setCustomName(String name);

    void setCustomNameVisible(boolean visible);

    void setInvulnerable(boolean invulnerable);

    void setGravity(boolean gravity);

    void setSilent(boolean silent);

    void remove();
}
