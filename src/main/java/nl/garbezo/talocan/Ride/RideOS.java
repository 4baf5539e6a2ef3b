/*
 * Builds the ride's operator panel, a single 9-slot inventory that every viewer shares, and
 * locates the ride file under the plugin data folder's rides directory. The constructor starts a
 * repeating timer that repaints the three buttons from TalocanRide's static flags, and it appends
 * the default program lines to CustomProgram.standard. setupControl draws gray buttons, which the
 * next repaint recolors. openINV shows the shared panel, so all viewers see one state.
 */
package nl.garbezo.talocan.Ride;

import java.io.File;

import nl.garbezo.talocan.Talocan;
import nl.garbezo.talocan.Util.ItemBuilder;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.scheduler.BukkitRunnable;

public class RideOS {

    private static Inventory opinv = Bukkit.createInventory(null,9, ChatColor.YELLOW + "Talocan - Operator");

    /**
     * Only checks that the file exists; TalocanFile still throws if a key in it is missing.
     */
    public static boolean installed() {
        File file = new File(Talocan.getInstance().getDataFolder() + "/rides", "talocan.ride");

        if(!file.exists()) {
            return false;
        }

        return true;
    }

    public static File getRide() {
       return new File(Talocan.getInstance().getDataFolder() + "/rides", "talocan.ride");
    }

    public RideOS() {
        new BukkitRunnable() {
            @Override
            public void run() {
                updateControl();
            }
        }.runTaskTimer(Talocan.getInstance(),0L,0L);

        // Each line uses the "tick step limit ELEMENT" form that CustomProgram reads; for example,
        // the first adds 0.1 per tick from tick 1 and stops once speed passes 1, at most one step
        // over. Calling this constructor twice appends the whole list again.
        CustomProgram.standard.add("1 0.1 1 SPEEDUP");
        CustomProgram.standard.add("40 0.05 1 SPEEDDOWN");
        CustomProgram.standard.add("140 0.05 2 SPEEDUP");
        CustomProgram.standard.add("310 0.05 1 SPEEDDOWN");
        CustomProgram.standard.add("450 0.05 0 SPEEDUP");
        CustomProgram.standard.add("600 0.05 3 SPEEDUP");
        CustomProgram.standard.add("800 0.05 3 SPEEDDOWN");
        CustomProgram.standard.add("1200 0.05 0 SPEEDUP");
        CustomProgram.standard.add("1350 0.05 2 SPEEDDOWN");
        // At tick 1650 the program hands over to TalocanRide.reset.
        CustomProgram.standard.add("1650 0 0 STOP");
    }


    public static void setupControl() {
        // Slots 3, 4 and 5 hold Lock/Unlock, Dispatch and Power, here and in updateControl.
        ItemBuilder.create("Lock/Unlock", "Click here to Lock or Unlock the Safety Bars", "",Material.GRAY_SHULKER_BOX,opinv,3);
        ItemBuilder.create("Dispatch", "Click here to Dispatch", "",Material.GRAY_SHULKER_BOX,opinv,4);
        ItemBuilder.create("Power", "Click here to power on or power off", "",Material.GRAY_SHULKER_BOX,opinv,5);
    }

    /**
     * Later checks overwrite earlier ones in the same slot: while started, Dispatch, Lock/Unlock
     * and Power are gray, and while unlocked Dispatch is red.
     */
    public static void updateControl() {
        // Green means locked and red means unlocked; Power below follows spawned in the same way.
        if(TalocanRide.locked) {
            ItemBuilder.create("Lock/Unlock", "Click here to Lock or Unlock the Safety Bars", "",Material.GREEN_SHULKER_BOX,opinv,3);
        } else {
            ItemBuilder.create("Lock/Unlock", "Click here to Lock or Unlock the Safety Bars", "",Material.RED_SHULKER_BOX,opinv,3);
        }
        if(TalocanRide.spawned) {
            ItemBuilder.create("Power", "Click here to power on or power off", "",Material.GREEN_SHULKER_BOX,opinv,5);
        } else {
            ItemBuilder.create("Power", "Click here to power on or power off", "",Material.RED_SHULKER_BOX,opinv,5);
        }
        if(!TalocanRide.started) {
            ItemBuilder.create("Dispatch", "Click here to Dispatch", "",Material.GREEN_SHULKER_BOX,opinv,4);
        } else {
            ItemBuilder.create("Dispatch", "Click here to Dispatch", "",Material.GRAY_SHULKER_BOX,opinv,4);
            ItemBuilder.create("Lock/Unlock", "Click here to Lock or Unlock the Safety Bars", "",Material.GRAY_SHULKER_BOX,opinv,3);
            ItemBuilder.create("Power", "Click here to power on or power off", "",Material.GRAY_SHULKER_BOX,opinv,5);
        }
        if(!TalocanRide.locked) {
            ItemBuilder.create("Dispatch", "Click here to Dispatch", "",Material.RED_SHULKER_BOX,opinv,4);
        }
    }

    public static void openINV(Player p) {
        p.openInventory(opinv);
    }

}
