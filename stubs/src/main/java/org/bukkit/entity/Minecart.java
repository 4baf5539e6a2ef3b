// Stand-in for the Bukkit server API, not a server: only what the Talocan plugin calls.
package org.bukkit.entity;

public interface Minecart extends Entity {
    void setDamage(double damage);
}
