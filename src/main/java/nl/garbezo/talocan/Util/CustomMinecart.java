/*
 * Spawns a silent minecart with gravity off at a location in the world named by the "world" config
 * value, and keeps it with the name and location it came from. Creating an instance spawns the
 * cart at once.
 */
package nl.garbezo.talocan.Util;

import nl.garbezo.talocan.Talocan;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Minecart;

public class CustomMinecart {

    private String name;
    private Location loc;
    private Minecart minecart;

    public CustomMinecart(String name, Location loc){
        this.name = name;
        this.loc = loc;

        Minecart mc = (Minecart) Bukkit.getWorld(Talocan.getInstance().getConfig().get("world").toString()).spawnEntity(loc, EntityType.MINECART);
        // Starts the cart with no damage taken.
        mc.setDamage(0);
        mc.setInvulnerable(false);
        mc.setGravity(false);
        mc.setSilent(true);
        // The cart is tagged with the name plus "_CART", for example "ring1_CART", and the tag is
        // kept hidden.
        mc.setCustomName(name + "_CART");
        mc.setCustomNameVisible(false);


        this.minecart = mc;
    }

    public Minecart getMinecart() {
        return minecart;
    }

    public Location getLoc() {
        return loc;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return "CustomMinecart{" +
                "name='" + name + '\'' +
                ", loc=" + loc +
                ", minecart=" + minecart +
                '}';
    }
}
