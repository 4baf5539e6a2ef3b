/*
 * Keeps the install wizard's state in static fields: who is installing, whether an install is
 * running and the current step. The constructor hands the player a stick in slot 0, sends the step
 * 1 prompt and raises step by one. setCooldown holds step at 0 for a number of ticks and then sets
 * the given step, so code reading getStep sees 0 while the cooldown lasts.
 */
package nl.garbezo.talocan.Ride;

import nl.garbezo.talocan.Talocan;
import nl.garbezo.talocan.Util.ItemBuilder;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

public class Installer {

    public static Player installer = null;
    public static boolean installing = false;

    public static int step = 0;

    public Installer(Player player) {
        installing = true;
        installer = player;

        ItemBuilder.create("The Magical Install Stick", "", "", Material.STICK,installer.getInventory(),0);

        installer.sendMessage(ChatColor.GOLD + "Step 1: Please Left Click where you want to spawn the top of the left arm");
        step++;
    }

    public static boolean isInstalling() {
        return installing;
    }

    private static boolean cooldown = false;

    public static void setCooldown(int ticks, int step) {
        cooldown = true;
        Installer.step = 0;
        new BukkitRunnable() {
            int i = 0;
            @Override
            public void run() {
                i++;
                // The first run is immediate and i reaches ticks + 1 on run ticks + 1, so with
                // ticks 20 the step comes back 20 ticks after the call.
                if(i>ticks) {
                    cooldown = false;
                    Installer.step = step;
                    this.cancel();
                }
            }
        }.runTaskTimer(Talocan.getInstance(),0L,1L);

    }

    public static boolean isCooldown() {
        return cooldown;
    }

    public static void setInstalling(boolean installing) {
        Installer.installing = installing;
    }

    public static void setInstaller(Player installer) {
        Installer.installer = installer;
    }

    public static Player getInstaller() {
        return installer;
    }

    public static int getStep() {
        return step;
    }

    public static void setStep(int step) {
        Installer.step = step;
    }
}
