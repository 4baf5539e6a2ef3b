/*
 * Spawns a hidden armor stand that wears a configured block as its helmet, and keeps the stand
 * together with the name and location it was made from. All the work runs in the constructor, so
 * each new instance spawns one entity at once, in the world named by the "world" config value.
 */
package nl.garbezo.talocan.Util;

import nl.garbezo.talocan.Talocan;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.EntityType;
import org.bukkit.inventory.ItemStack;

public class CustomArmorStand {

    private String name;
    private Location loc;
    private ArmorStand stand;

    public CustomArmorStand(String name, Location loc){
        this.name = name;
        this.loc = loc;

        // The "block" config value is upper-cased before Material.valueOf, so "stone" works, but
        // an unknown name throws IllegalArgumentException before any stand is spawned.
        ItemStack helmet = new ItemStack(Material.valueOf(Talocan.getInstance().getConfig().get("block").toString().toUpperCase()));
        // Bukkit.getWorld returns null for an unknown world name, so a bad "world" value ends in a
        // NullPointerException here.
        ArmorStand stand = (ArmorStand) Bukkit.getWorld(Talocan.getInstance().getConfig().get("world").toString()).spawnEntity(loc, EntityType.ARMOR_STAND);
        stand.setInvulnerable(false);
        stand.setGravity(false);
        stand.setSilent(true);
        stand.setHelmet(helmet);
        // The hidden tag is the given name plus "_ARM", so the name "ring1" gives "ring1_ARM".
        stand.setCustomName(name + "_ARM");
        stand.setCustomNameVisible(false);
        stand.setVisible(false);

        this.stand = stand;
    }

    public ArmorStand getStand() {
        return stand;
    }

    public Location getLoc() {
        return loc;
    }

    public String getName() {
        return name;
    }
}
