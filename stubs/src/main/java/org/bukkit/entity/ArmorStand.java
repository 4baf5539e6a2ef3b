// Stand-in for the Bukkit server API, not a server: only what the Talocan plugin calls.
package org.bukkit.entity;

import org.bukkit.inventory.ItemStack;

public interface ArmorStand extends Entity {
    void setHelmet(ItemStack item);

    void setVisible(boolean visible);
}
