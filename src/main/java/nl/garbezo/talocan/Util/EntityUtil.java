/*
 * Moves an entity to a location by setting position and rotation directly on its underlying server
 * entity. It picks the cast that matches the running server implementation version. The
 * constructor does all the work, and the object keeps no state. Only the six listed versions are
 * handled; on any other version the entity stays where it is. The first rotation value is always
 * zero, and pitch is zero up to v1_13_R2.
 */
package nl.garbezo.talocan.Util;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_11_R1.entity.CraftEntity;
import org.bukkit.entity.Entity;

public class EntityUtil {

    // Last segment of the server implementation package, e.g. "v1_12_R1"
    private static String getNMSVersion() {
        // The server class lives in a package such as "org.bukkit.craftbukkit.v1_12_R1", so the
        // text after the last dot is the version.
        String packageName = Bukkit.getServer().getClass().getPackage().getName();
        return packageName.substring(packageName.lastIndexOf('.') + 1);
    }

    // Moves the entity through the version-specific server handle
    public EntityUtil(Entity bukkitEntity, Location loc) {
        // The version strings all differ, so at most one branch runs, and each cast to a version's
        // CraftEntity is reached only when the running server matches that version.
        if (getNMSVersion().equalsIgnoreCase("v1_11_R1")) {
            CraftEntity entity = (CraftEntity) bukkitEntity;
            entity.getHandle().setPositionRotation(loc.getX(), loc.getY(), loc.getZ(), 0,0);
        }
        if (getNMSVersion().equalsIgnoreCase("v1_12_R1")) {
            org.bukkit.craftbukkit.v1_12_R1.entity.CraftEntity entity = (org.bukkit.craftbukkit.v1_12_R1.entity.CraftEntity) bukkitEntity;
            entity.getHandle().setPositionRotation(loc.getX(), loc.getY(), loc.getZ(), 0,0);
        }
        if (getNMSVersion().equalsIgnoreCase("v1_13_R1")) {
            org.bukkit.craftbukkit.v1_13_R1.entity.CraftEntity entity = (org.bukkit.craftbukkit.v1_13_R1.entity.CraftEntity) bukkitEntity;
            entity.getHandle().setPositionRotation(loc.getX(), loc.getY(), loc.getZ(), 0,0);
        }
        if (getNMSVersion().equalsIgnoreCase("v1_13_R2")) {
            org.bukkit.craftbukkit.v1_13_R2.entity.CraftEntity entity = (org.bukkit.craftbukkit.v1_13_R2.entity.CraftEntity) bukkitEntity;
            entity.getHandle().setPositionRotation(loc.getX(), loc.getY(), loc.getZ(), 0,0);
        }
        if (getNMSVersion().equalsIgnoreCase("v1_14_R1")) {
            org.bukkit.craftbukkit.v1_14_R1.entity.CraftEntity entity = (org.bukkit.craftbukkit.v1_14_R1.entity.CraftEntity) bukkitEntity;
            // From this version on, pitch is loc's pitch minus 90 degrees. For example, pitch 30
            // becomes -60.
            entity.getHandle().setPositionRotation(loc.getX(), loc.getY(), loc.getZ(), 0, loc.getPitch() - 90);
        }
        // Uses the same pitch shift as the v1_14_R1 branch.
        if (getNMSVersion().equalsIgnoreCase("v1_15_R1")) {
            org.bukkit.craftbukkit.v1_15_R1.entity.CraftEntity entity = (org.bukkit.craftbukkit.v1_15_R1.entity.CraftEntity) bukkitEntity;
            entity.getHandle().setPositionRotation(loc.getX(), loc.getY(), loc.getZ(), 0, loc.getPitch() - 90);
        }
    }
}
