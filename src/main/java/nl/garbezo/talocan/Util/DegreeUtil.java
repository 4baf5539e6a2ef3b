/*
 * Places points on a vertical circle around a centre, in the XY or the ZY plane, and turns each
 * point to face that centre. Also finds the pitch of one location looking at another.
 */
package nl.garbezo.talocan.Util;

import org.bukkit.Location;
import org.bukkit.util.Vector;

public class DegreeUtil {


    public static Location CalculateCircleXY(Location loc, double radius, double degrees) {

        // Angles are in degrees, with 0 at the top: radius 2 at 0 degrees gives y + 2 with x
        // unchanged, while 90 degrees gives x + 2 at the centre's height.
        double x = loc.getX() + (radius * Math.sin(degrees * Math.PI / 180));
        double y = loc.getY() + (radius * Math.cos(degrees * Math.PI / 180));
        double z = loc.getZ();
        Location locout = new Location(loc.getWorld(), x, y, z);

            // Pointing from the new point back to the centre sets its yaw and pitch toward the
            // middle of the circle.
            Vector difference = loc.toVector().clone().subtract(locout.toVector());
            locout.setDirection(difference);

        return locout;
    }

    public static Location CalculateCircleZY(Location loc, double radius, double degrees) {
        double x = loc.getX();
        double y = loc.getY() + (radius * Math.cos(degrees * Math.PI / 180));
        double z = loc.getZ() + (radius * Math.sin(degrees * Math.PI / 180));

        Location locout = new Location(loc.getWorld(), x, y, z);

            Vector difference = loc.toVector().clone().subtract(locout.toVector());
            locout.setDirection(difference);

        return locout;
    }




    public static float getPitchFromTo(Location from, Location to) {
        // Both are cloned because subtract and setDirection change the location they are called
        // on, which would otherwise alter the caller's objects.
        Location fromClone = from.clone();
        Location toClone = to.clone();
        fromClone.setDirection(toClone.subtract(fromClone.toVector()).toVector());
        return fromClone.getPitch();
    }

}
