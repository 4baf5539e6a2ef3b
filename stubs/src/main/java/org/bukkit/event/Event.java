// Stand-in for the Bukkit server API, not a server: only what the Talocan plugin calls.
package org.bukkit.event;

/**
 * Bukkit's Event has no cancel flag; only events that implement Cancellable have one.
 */
public abstract class Event {
    private boolean cancelled;

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }
}
