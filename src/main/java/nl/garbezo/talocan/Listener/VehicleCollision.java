/*
 * Stops the ride's minecarts from colliding with entities: both the event and the collision are
 * cancelled when the vehicle is a minecart whose custom name matches Talocan_CART ignoring case.
 * The name check sits inside a loop over online players, so it only runs while at least one player
 * is online.
 */
package nl.garbezo.talocan.Listener;

import org.bukkit.Bukkit;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.vehicle.VehicleEntityCollisionEvent;

public class VehicleCollision implements Listener {
  @EventHandler
    public void onMinecartCollision(VehicleEntityCollisionEvent event){
      if(event != null && event.getVehicle() != null) {
          Entity vehicle = event.getVehicle();
          if(vehicle.getType().equals(EntityType.MINECART)) {
              for (Player p : Bukkit.getOnlinePlayers()) {
                  if ("Talocan_CART".equalsIgnoreCase(vehicle.getCustomName())) {
                      event.setCancelled(true);
                      event.setCollisionCancelled(true);
                  }
              }
          }

      }

  }
}
