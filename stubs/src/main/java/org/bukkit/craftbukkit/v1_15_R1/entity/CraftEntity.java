// Stand-in for the Bukkit server API, not a server: only what the Talocan plugin calls.
package org.bukkit.craftbukkit.v1_15_R1.entity;

import org.bukkit.Location;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Minecart;
import org.bukkit.inventory.ItemStack;

/** An entity of the stand-in world; it is its own handle, which moves it. */
public class CraftEntity implements Entity {
    private static int lastId;
    private final int id = ++lastId;
    private final EntityType type;
    private Location location;
    private String customName;
    private boolean customNameVisible, invulnerable, silent, gravity = true;

    public CraftEntity(EntityType type, Location location) {
        this.type = type;
        this.location = location;
    }

    public int getEntityId() {
        return id;
    }

    /**
     * In CraftBukkit the handle is the server's internal entity, not the Bukkit one; in this stub
     * the entity is its own handle, so setPositionRotation on the handle moves this very object.
     */
    public CraftEntity getHandle() {
        return this;
    }

    public void setPositionRotation(double x, double y, double z, float yaw, float pitch) {
        location = new Location(location.getWorld(), x, y, z, yaw, pitch);
    }

    public EntityType getType() {
        return type;
    }

    public Location getLocation() {
        return location.clone();
    }

    /**
     * Bukkit's teleport returns a boolean telling whether it succeeded; this one returns nothing
     * and always moves the entity.
     */
    public void teleport(Location location) {
        this.location = location.clone();
    }

    public String getCustomName() {
        return customName;
    }

    public void setCustomName(String name) {
        customName = name;
    }

    public void setCustomNameVisible(boolean visible) {
        customNameVisible = visible;
    }

    public void setInvulnerable(boolean invulnerable) {
        this.invulnerable = invulnerable;
    }

    public void setGravity(boolean gravity) {
        this.gravity = gravity;
    }

    public void setSilent(boolean silent) {
        this.silent = silent;
    }

    public void remove() {
        location.getWorld().getEntities().remove(this);
    }

    @Override
    public String toString() {
        return "#" + id + " " + type + " " + customName + " " + location;
    }

    public static class Cart extends CraftEntity implements Minecart {
        private double damage;

        public Cart(Location location) {
            super(EntityType.MINECART, location);
        }

        public void setDamage(double damage) {
            this.damage = damage;
        }
    }

    public static class Stand extends CraftEntity implements ArmorStand {
        private ItemStack helmet;
        private boolean visible = true;

        public Stand(Location location) {
            super(EntityType.ARMOR_STAND, location);
        }

        public void setHelmet(ItemStack item) {
            helmet = item;
        }

        public void setVisible(boolean visible) {
            this.visible = visible;
        }
    }
}
