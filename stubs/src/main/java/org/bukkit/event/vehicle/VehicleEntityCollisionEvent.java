// Stand-in for the Bukkit server API, not a server: only what the Talocan plugin calls.
package org.bukkit.event.vehicle;

import org.bukkit.entity.Entity;

public class VehicleEntityCollisionEvent extends VehicleEvent {
    private boolean collisionCancelled;

    public VehicleEntityCollisionEvent(Entity vehicle, Entity entity) {
        super(vehicle, entity);
    }

    public boolean isCollisionCancelled() {
        return collisionCancelled;
    }

    public void setCollisionCancelled(boolean cancel) {
        collisionCancelled = cancel;
    }
}
