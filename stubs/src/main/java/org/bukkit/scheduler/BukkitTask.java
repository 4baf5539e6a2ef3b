// Stand-in for the Bukkit server API, not a server: only what the Talocan plugin calls.
package org.bukkit.scheduler;

public interface BukkitTask {
    void cancel();
}
