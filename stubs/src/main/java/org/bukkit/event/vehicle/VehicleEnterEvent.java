// Stand-in for the Bukkit server API, not a server: only what the Talocan plugin calls.
package org.bukkit.event.vehicle;

import org.bukkit.entity.Entity;

public class VehicleEnterEvent extends VehicleEvent {
    public VehicleEnterEvent(Entity vehicle, Entity entered) {
        super(vehicle, entered);
    }

    public Entity getEntered() {
        return other;
    }
}
