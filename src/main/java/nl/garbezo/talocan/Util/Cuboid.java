/*
 * Decides whether a location lies in a box of whole blocks, keeping per axis the smaller and the
 * larger corner block coordinate; the world is neither stored nor compared.
 */
package nl.garbezo.talocan.Util;

import org.bukkit.Location;

public class Cuboid {

    private int minX, minY, minZ, maxX, maxY, maxZ;

    /**
     * The blocks of the box spanned by two corners, both corners included, in whichever order
     * they are given.
     */
    public Cuboid(Location corner1, Location corner2) {
        this.minX = Math.min(corner1.getBlockX(), corner2.getBlockX());
        this.minY = Math.min(corner1.getBlockY(), corner2.getBlockY());
        this.minZ = Math.min(corner1.getBlockZ(), corner2.getBlockZ());
        this.maxX = Math.max(corner1.getBlockX(), corner2.getBlockX());
        this.maxY = Math.max(corner1.getBlockY(), corner2.getBlockY());
        this.maxZ = Math.max(corner1.getBlockZ(), corner2.getBlockZ());
    }

    public boolean contains(Location loc) {
        // Compares floored block coordinates, so with corners 0 64 0 and 5 66 5 a point at x 5.9
        // is in block 5 and inside, while x -0.1 is in block -1 and outside.
        return loc.getBlockX() >= minX && loc.getBlockX() <= maxX
                && loc.getBlockY() >= minY && loc.getBlockY() <= maxY
                && loc.getBlockZ() >= minZ && loc.getBlockZ() <= maxZ;
    }
}
