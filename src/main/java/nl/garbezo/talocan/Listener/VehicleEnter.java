/*
 * Blocks boarding the ride's carts while the ride is locked. When any entity enters a vehicle
 * named TALOCAN_CART in any case and TalocanRide.locked is set, the entry is cancelled and a
 * player is told why on the action bar. When unlocked the event is marked not cancelled, clearing
 * a cancel set by a listener that ran earlier.
 */
package nl.garbezo.talocan.Listener;

import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.TextComponent;

import nl.garbezo.talocan.Ride.TalocanRide;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.vehicle.VehicleEnterEvent;

public class VehicleEnter implements Listener {
    @EventHandler
    public void onEnter(VehicleEnterEvent e) {
        // Non-player entities can enter vehicles too
        Player p = e.getEntered() instanceof Player ? (Player) e.getEntered() : null;
        // Calling equalsIgnoreCase on the literal keeps an unnamed vehicle, whose custom name is
        // null, from throwing.
        if ("TALOCAN_CART".equalsIgnoreCase(e.getVehicle().getCustomName())) {
            if (TalocanRide.locked) {
                e.setCancelled(true);
                if (p != null) {
                    p.spigot().sendMessage(ChatMessageType.ACTION_BAR, TextComponent.fromLegacyText(ChatColor.RED + "Ride is locked. You can't enter this ride at this time"));
                }
            } else {
                e.setCancelled(false);
            }
        }

    }
}
