/*
 * Turns clicks on the operator panel's buttons into ride actions: the item type gives the colour
 * and the display name gives the action. A green Dispatch starts the ride, a green Power despawns
 * it and a green Lock/Unlock unlocks it, while a red Power builds a new ride and a red Lock/Unlock
 * locks it. Any other item in the panel is still cancelled but does nothing.
 */
package nl.garbezo.talocan.Listener;

import nl.garbezo.talocan.Ride.TalocanRide;

import org.bukkit.ChatColor;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;

/**
 * Handles clicks in the operator panel, which it recognises by its title. Every click there is
 * cancelled so no items can be taken. A click another plugin has cancelled is passed over.
 */
public class InventoryHandler implements Listener {
    @EventHandler(ignoreCancelled = true)
    public void click(InventoryClickEvent e) {
        if (e.getClickedInventory() != null) {
            if (e.getCurrentItem() != null) {
                // The colour code is part of the compared title, so a panel titled with the same
                // words in another colour is not matched.
                if (e.getView().getTitle().equalsIgnoreCase(ChatColor.YELLOW + "Talocan - Operator")) {
                    e.setCancelled(true);
                    switch (e.getCurrentItem().getType()) {
                        case GREEN_SHULKER_BOX:
                            // Button names are compared with the gold colour prefix included; an
                            // item whose name lacks it triggers nothing.
                            if (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(ChatColor.GOLD + "Dispatch")) {
                                TalocanRide.start();
                            }
                            if (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(ChatColor.GOLD + "Power")) {
                                TalocanRide.despawn();
                            }
                            if (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(ChatColor.GOLD + "Lock/Unlock")) {
                                TalocanRide.locked = false;
                            }
                            break;
                        case RED_SHULKER_BOX:
                            if (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(ChatColor.GOLD + "Power")) {
                                new TalocanRide();
                            }
                            if (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(ChatColor.GOLD + "Lock/Unlock")) {
                                TalocanRide.locked = true;
                            }

                            break;
                        default:
                            break;
                    }
                } else {
                    // Clicks in other inventories, or outside any inventory, are marked not
                    // cancelled.
                    e.setCancelled(false);
                }
            }
        } else {
            e.setCancelled(false);
        }
    }
}
