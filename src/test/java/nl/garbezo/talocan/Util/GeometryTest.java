/*
 * Checks Cuboid at the edges of its blocks and the DegreeUtil circle helpers around a centre of 10
 * 70 10, using locations in no world.
 */
package nl.garbezo.talocan.Util;

import static org.junit.jupiter.api.Assertions.*;

import org.bukkit.Location;
import org.junit.jupiter.api.Test;

class GeometryTest {
    @Test
    void cuboidHoldsTheBlocksBetweenBothCorners() {
        // The corners come larger first, so the constructor has to sort each axis.
        Cuboid room = new Cuboid(new Location(null, 5, 66, 5), new Location(null, 0, 64, 0));
        assertTrue(room.contains(new Location(null, 0, 64, 0)));
        assertTrue(room.contains(new Location(null, 5.9, 66.9, 5.9)));
        assertFalse(room.contains(new Location(null, 6, 65, 2)));
        // -0.1 floors to block -1, below the lowest x 0, while 5.9 still floors to block 5.
        assertFalse(room.contains(new Location(null, -0.1, 65, 2)));
        assertFalse(room.contains(new Location(null, 2, 67, 2)));
        assertFalse(room.contains(new Location(null, 2, 65, -1)));
    }

    @Test
    void circlePointsFaceTheirCentre() {
        Location centre = new Location(null, 10, 70, 10);
        Location side = DegreeUtil.CalculateCircleXY(centre, 2, 90);
        assertArrayEquals(new double[] {12, 70, 10}, new double[] {side.getX(), side.getY(), side.getZ()}, 1e-9);
        // Radius 2 at angle 90 lands at x 12; yaw 90 is the direction -x under
        // Location.setDirection, back toward the centre.
        assertEquals(90, side.getYaw(), 1e-4);
        Location bottom = DegreeUtil.CalculateCircleZY(centre, 2, 180);
        assertArrayEquals(new double[] {10, 68, 10}, new double[] {bottom.getX(), bottom.getY(), bottom.getZ()}, 1e-9);
        // Pitch -90 faces straight up, toward the centre 2 blocks above.
        assertEquals(-90, bottom.getPitch());
        assertEquals(-45, DegreeUtil.getPitchFromTo(centre, new Location(null, 11, 71, 10)), 1e-4);
        // Location.add changes a location in place, so this checks the helpers left the centre
        // unchanged.
        assertEquals(10, centre.getX());
    }
}
