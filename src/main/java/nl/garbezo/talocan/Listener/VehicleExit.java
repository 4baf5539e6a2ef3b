/*
 * Keeps riders in the ride's carts while the ride is locked. When any entity leaves a vehicle
 * named TALOCAN_CART in any case and TalocanRide.locked is set, the exit is cancelled and a player
 * sees why on the action bar. When unlocked the event is marked not cancelled, clearing a cancel
 * set by a listener that ran earlier.
 */
package nl.garbezo.talocan.Listener;

import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.TextComponent;

import nl.garbezo.talocan.Ride.TalocanRide;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.vehicle.VehicleExitEvent;

public class VehicleExit implements Listener {
    @EventHandler
    public void onExit(VehicleExitEvent e) {
        // Non-player entities can leave vehicles too
        Player p = e.getExited() instanceof Player ? (Player) e.getExited() : null;
        // The literal is the receiver, so a vehicle with no custom name gives false instead of a
        // NullPointerException.
        if ("TALOCAN_CART".equalsIgnoreCase(e.getVehicle().getCustomName())) {
            if (TalocanRide.locked) {
                e.setCancelled(true);
                if (p != null) {
                    p.spigot().sendMessage(ChatMessageType.ACTION_BAR, TextComponent.fromLegacyText(ChatColor.RED + "This Ride is Locked. You can not exit this ride at this time" ));
                }
            } else {
                e.setCancelled(false);
            }
        }


    }
}
