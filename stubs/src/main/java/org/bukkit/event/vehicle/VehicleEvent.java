// Stand-in for the Bukkit server API, not a server: only what the Talocan plugin calls.
package org.bukkit.event.vehicle;

import org.bukkit.entity.Entity;
import org.bukkit.event.Event;

/** An event between a vehicle and another entity: one entering, leaving or bumped into. */
public abstract class VehicleEvent extends Event {
    private final Entity vehicle;
    protected final Entity other;

    protected VehicleEvent(Entity vehicle, Entity other) {
        this.vehicle = vehicle;
        this.other = other;
    }

    public Entity getVehicle() {
        return vehicle;
    }
}
