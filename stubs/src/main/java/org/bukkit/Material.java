// Stand-in for the Bukkit server API, not a server: only what the Talocan plugin calls.
package org.bukkit;

public enum Material {
    AIR, STICK, STONE, IRON_BLOCK, GRAY_SHULKER_BOX, GREEN_SHULKER_BOX, RED_SHULKER_BOX
}
