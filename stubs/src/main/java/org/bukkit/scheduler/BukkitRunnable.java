// Stand-in for the Bukkit server API, not a server: only what the Talocan plugin calls.
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

/**
 * Only cancel, unlike Bukkit's interface.
 */
public abstract class BukkitRunnable implements Runnable {
    private volatile boolean cancelled;

    public void cancel() {
        // Only sets a flag; Bukkit throws if never scheduled.
        cancelled = true;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    /** First runs delay ticks on, at least the next tick, then every period ticks, at least every tick. */
    public BukkitTask runTaskTimer(Plugin plugin, long delay, long period) {
        Bukkit.getServer().schedule(this, delay, period);
        return this::cancel;
    }

    public void runTaskAsynchronously(Plugin plugin) {
        Thread thread = new Thread(this);
        thread.setDaemon(true);
        thread.start();
    }
}
