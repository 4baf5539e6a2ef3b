// Stand-in for the Bukkit server API, not a server: only what the Talocan plugin calls.
package org.bukkit.util;

public class Vector implements Cloneable {
    private final double x, y, z;

    public Vector(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double getZ() {
        return z;
    }

    /**
     * Bukkit's subtract mutates this; here a copy.
     */
    public Vector subtract(Vector other) {
        return new Vector(x - other.x, y - other.y, z - other.z);
    }

    @Override
    public Vector clone() {
        return new Vector(x, y, z);
    }
}
