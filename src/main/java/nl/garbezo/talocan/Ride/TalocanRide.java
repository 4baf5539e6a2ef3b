/*
 * Spawns and drives the ride: sixteen minecarts side by side and two arms of armor stands, each
 * placed on a circle around the ride file's corner at the shared angle in position. A repeating
 * timer adds speed to position and moves every entity to its new spot. addspeed and removespeed
 * only change speed, one step per tick, and that is how the program and reset ramp the ride. All
 * state is static, so one ride exists at a time: construct to spawn, start to run the program,
 * reset to return to 180 and clear started, despawn to remove the entities.
 */
package nl.garbezo.talocan.Ride;

import java.io.File;
import java.util.ArrayList;

import nl.garbezo.talocan.Talocan;
import nl.garbezo.talocan.Util.CustomArmorStand;
import nl.garbezo.talocan.Util.CustomMinecart;
import nl.garbezo.talocan.Util.DegreeUtil;
import nl.garbezo.talocan.Util.EntityUtil;

import org.bukkit.Location;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.scheduler.BukkitTask;

public class TalocanRide {

    private static TalocanFile ride;
    private static ArrayList<CustomMinecart> carts;
    private static ArrayList<CustomArmorStand> arm1, arm2;

    /**
     * Added to position on every mover run; a positive value turns the ride one way and a negative
     * value the other.
     */
    private static double speed = 0D;
    private static double position = 180;

    private static BukkitTask mover;

    /**
     * Read by RideOS to color the operator buttons.
     */
    public static boolean spawned = false;
    public static boolean started = false;
    public static boolean locked = false;

    public TalocanRide() {
        spawned = true;
        carts = new ArrayList<>();
        arm1 = new ArrayList<>();
        arm2 = new ArrayList<>();
        // The file is re-read before each location because Location.add changes the corner in
        // place; a fresh TalocanFile gives an unshifted corner every time.
        // Sixteen carts, one block apart along the axis across the ride, all at the same angle.
        for (int i = 0; i < 16; i++) {
            ride = new TalocanFile(new File(Talocan.getInstance().getDataFolder() + "/rides", "talocan.ride"));
            // With direction z the carts step along x and go through CalculateCircleZY; with x
            // they step along z and use CalculateCircleXY; any other value spawns no carts.
            if (ride.getDirection().equalsIgnoreCase("z")) {
                CustomMinecart cart = new CustomMinecart("Talocan",
                        DegreeUtil.CalculateCircleZY(ride.getCorner().add(i, 0, 0), ride.getRadius(), position));
                carts.add(cart);
            }
            if (ride.getDirection().equalsIgnoreCase("x")) {
                CustomMinecart cart = new CustomMinecart("Talocan",
                        DegreeUtil.CalculateCircleXY(ride.getCorner().add(0, 0, i), ride.getRadius(), position));
                carts.add(cart);
            }
        }
        // Arm stands run from the full radius inward in steps of a third of a block; radius 5
        // gives 15 stands, the last at 5 - 14/3, about 0.33.
        for (int i = 0; i < ride.getRadius() * 3; i++) {
            ride = new TalocanFile(new File(Talocan.getInstance().getDataFolder() + "/rides", "talocan.ride"));
            if (ride.getDirection().equalsIgnoreCase("z")) {
                // The -0.7 offset places this arm just outside cart 0 and one block lower; arm2
                // uses 15.7, just outside cart 15.
                CustomArmorStand stand = new CustomArmorStand("Talocan",
                        DegreeUtil.CalculateCircleZY(ride.getCorner().add(-0.7, -1, 0), ride.getRadius() - (i * (1D / 3D)), position));
                arm1.add(stand);
            }
            if (ride.getDirection().equalsIgnoreCase("x")) {
                CustomArmorStand stand = new CustomArmorStand("Talocan",
                        DegreeUtil.CalculateCircleXY(ride.getCorner().add(0, -1, -0.7), ride.getRadius() - (i * (1D / 3D)), position));
                arm1.add(stand);
            }
        }
        for (int i = 0; i < ride.getRadius() * 3; i++) {
            ride = new TalocanFile(new File(Talocan.getInstance().getDataFolder() + "/rides", "talocan.ride"));
            if (ride.getDirection().equalsIgnoreCase("z")) {
                CustomArmorStand stand = new CustomArmorStand("Talocan",
                        DegreeUtil.CalculateCircleZY(ride.getCorner().add(15.7, -1, 0), ride.getRadius() - (i * (1D / 3D)), position));
                arm2.add(stand);
            }
            if (ride.getDirection().equalsIgnoreCase("x")) {
                CustomArmorStand stand = new CustomArmorStand("Talocan",
                        DegreeUtil.CalculateCircleXY(ride.getCorner().add(0, -1, 15.7), ride.getRadius() - (i * (1D / 3D)), position));
                arm2.add(stand);
            }
        }

        // Advances the rotation each tick and moves every cart and arm stand to its new spot on the circle;
        // despawn cancels it
        mover = new BukkitRunnable() {
            @Override
            public void run() {
                // While a reset turns the ride backward the angle is not wrapped, so it can pass -180
                // and the reset checker can see the end point; forward it still wraps and comes
                // round to 180.
                if (!reset || speed > 0)
                    if (speed > 0) {
                        // Forward, the angle resets to 0 once one more step would pass 360: speed
                        // 1 at 359.5 becomes 0 and then 1. Backward, speed -0.5 at -179.6 becomes
                        // 180 and then 179.5.
                        if (position > 360 - speed)
                            position = 0;
                    } else {
                        if (position < -180 - speed)
                            position = 180;
                    }
                position = position + speed;
                for (int i = 0; i < carts.size(); i++) {

                    // Because the file is read again for every entity on every run, an edited ride
                    // file takes effect on the next run.
                    ride = new TalocanFile(new File(Talocan.getInstance().getDataFolder() + "/rides", "talocan.ride"));
                    CustomMinecart mc = carts.get(i);
                    Location loc = null;
                    if (ride.getDirection().equalsIgnoreCase("z")) {
                        loc = DegreeUtil.CalculateCircleZY(ride.getCorner().add(i, 0, 0), ride.getRadius(), position);
                        // getCorner already carries the +i from the line above, since add changed
                        // it in place, so the pitch aims at a point on this cart's own circle 5
                        // ahead in position.
                        loc.setPitch(DegreeUtil.getPitchFromTo(
                                loc, DegreeUtil.CalculateCircleZY(ride.getCorner(), ride.getRadius(), (position + 5))));
                    }
                    if (ride.getDirection().equalsIgnoreCase("x")) {
                        loc = DegreeUtil.CalculateCircleXY(ride.getCorner().add(0, 0, i), ride.getRadius(), position);
                        loc.setPitch(DegreeUtil.getPitchFromTo(
                                loc, DegreeUtil.CalculateCircleXY(ride.getCorner(), ride.getRadius(), (position + 5))));
                    }
                    new EntityUtil(mc.getMinecart(), loc);
                }
                for (int i = 0; i < arm1.size(); i++) {

                    ride = new TalocanFile(new File(Talocan.getInstance().getDataFolder() + "/rides", "talocan.ride"));
                    CustomArmorStand stand = arm1.get(i);
                    Location loc = null;
                    if (ride.getDirection().equalsIgnoreCase("z")) {
                        // Uses the same offsets and third-of-a-block spacing as at spawn, so each
                        // index keeps its stand on the same radius.
                        loc = DegreeUtil.CalculateCircleZY(ride.getCorner().add(-0.7, -1, 0), ride.getRadius() - (i * (1D / 3D)), position);
                    }
                    if (ride.getDirection().equalsIgnoreCase("x")) {
                        loc = DegreeUtil.CalculateCircleXY(ride.getCorner().add(0, -1, -0.7), ride.getRadius() - (i * (1D / 3D)), position);
                    }
                    new EntityUtil(stand.getStand(), loc);
                }
                for (int i = 0; i < arm2.size(); i++) {

                    ride = new TalocanFile(new File(Talocan.getInstance().getDataFolder() + "/rides", "talocan.ride"));
                    CustomArmorStand stand = arm2.get(i);
                    Location loc = null;
                    if (ride.getDirection().equalsIgnoreCase("z")) {
                        loc = DegreeUtil.CalculateCircleZY(ride.getCorner().add(15.7, -1, 0), ride.getRadius() - (i * (1D / 3D)), position);
                    }
                    if (ride.getDirection().equalsIgnoreCase("x")) {
                        loc = DegreeUtil.CalculateCircleXY(ride.getCorner().add(0, -1, 15.7), ride.getRadius() - (i * (1D / 3D)), position);
                    }
                    new EntityUtil(stand.getStand(), loc);
                }
            }
        }.runTaskTimer(Talocan.getInstance(), 0L, 0L);
    }

    /**
     * Only starts the program; the ride must already be spawned, since the program changes speed
     * that the spawned timer applies. A program that cannot be read throws before the ride counts
     * as started.
     */
    public static void start() {
        // The program list is read from the same talocan.ride file as the layout.
        new CustomProgram(new File(Talocan.getInstance().getDataFolder() + "/rides", "talocan.ride"));
        started = true;
    }

    public static boolean isStarted() {
        return started;
    }

    public static void despawn() {
        spawned = false;
        // A spawn that failed before its timer started leaves none to cancel
        if (mover != null)
            mover.cancel();
        // speed, position and started are left as they are, so a later spawn begins at the current
        // angle.
        for (CustomMinecart mc : carts) {
            mc.getMinecart().remove();
        }
        for (CustomArmorStand stand : arm1) {
            stand.getStand().remove();
        }
        for (CustomArmorStand stand : arm2) {
            stand.getStand().remove();
        }
    }

    /**
     * Starts its own per-tick timer, so several ramps can run at once and their steps add up. The
     * check comes after the step, so speed ends at most one step past max, and a speed already
     * above max takes one step and stops.
     */
    public static void addspeed(double pertick, double max) {
        new BukkitRunnable() {

            @Override
            public void run() {
                speed = speed + pertick;
                if (speed > max)
                    this.cancel();
            }
        }.runTaskTimer(Talocan.getInstance(), 0L, 1L);
    }

    /**
     * Set by reset and cleared by its checker; while it is true and speed is not positive, the
     * mover stops wrapping the angle.
     */
    private static boolean reset = false;

    /**
     * Slows the ride down and brings it back to 180 degrees. Zero speed ramps up to just past 0.5
     * and waits until the angle rounds to 180; any other speed ramps down below -0.5 and waits
     * until the angle passes -179.
     */
    public static void reset() {
        reset = true;
        if (speed == 0) {
            // The checker accepts positions from 179.5 up to 180.5, a window wider than one step
            // of about 0.5, so the forward pass through 180 is not skipped.
            addspeed(0.05, 0.5);
            new BukkitRunnable() {
                @Override
                public void run() {
                    if (position > 179 && Math.round(position) == 180) {
                        started = false;
                        speed = 0;
                        reset = false;
                        position = 180;
                        this.cancel();
                    }
                }
            }.runTaskTimer(Talocan.getInstance(), 0L, 0L);
        } else {
            // Ramps down to below -0.5 from whatever speed the program left; from 1.1 that takes
            // 33 steps, and the angle keeps wrapping forward until speed turns negative.
            removespeed(0.05, 0.5);
            new BukkitRunnable() {
                @Override
                public void run() {
                    // Going backward the mover no longer wraps, so position falls through -179 and
                    // is snapped to 180.
                    if (position < -179) {
                        started = false;
                        speed = 0;
                        reset = false;
                        position = 180;
                        this.cancel();
                    }
                }
            }.runTaskTimer(Talocan.getInstance(), 0L, 0L);
        }
    }

    /**
     * Mirrors addspeed, with min as a magnitude: the default program's "40 0.05 1 SPEEDDOWN" takes
     * speed from about 1.1 down past -1, so the ride reverses.
     */
    public static void removespeed(double pertick, double min) {
        new BukkitRunnable() {

            @Override
            public void run() {
                speed = speed - pertick;
                if (speed < -min)
                    this.cancel();
            }
        }.runTaskTimer(Talocan.getInstance(), 0L, 1L);
    }

}
