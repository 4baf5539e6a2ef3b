// Stand-in for the Bukkit server API, not a server: only what the Talocan plugin calls.
package org.bukkit.event.vehicle;

import org.bukkit.entity.Entity;

public class VehicleExitEvent extends VehicleEvent {
    public VehicleExitEvent(Entity vehicle, Entity exited) {
        super(vehicle, exited);
    }

    public Entity getExited() {
        return other;
    }
}
