/*
 * Reads a ride program from the "program" string list of a YAML file, one "tick step limit
 * ELEMENT" line per entry. It then replays the program on a timer that counts its runs and, on
 * each count, calls TalocanRide.addspeed, removespeed or reset for every point whose tick matches.
 * A STOP point resets the ride and cancels the timer; without one the timer keeps running.
 */
package nl.garbezo.talocan.Ride;

import java.io.File;
import java.util.ArrayList;

import nl.garbezo.talocan.Talocan;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.scheduler.BukkitRunnable;

public class CustomProgram {

    private static ArrayList<String> list = new ArrayList<>();

    private static ArrayList<TalocanPoint> readFile(File file) {

        YamlConfiguration showpoints = YamlConfiguration.loadConfiguration(file);
        ArrayList<TalocanPoint> output = new ArrayList<TalocanPoint>();

        // A line with fewer than four parts, a bad number or an unknown element throws here, so
        // the constructor fails before anything is scheduled.
        for (String point : showpoints.getStringList("program")) {
            String[] split = point.split(" ");
            int tick = Integer.valueOf(split[0]);
            double speedpertick = Double.valueOf(split[1]);
            double minormaxspeed = Double.valueOf(split[2]);
            TalocanElement element = TalocanElement.valueOf(split[3]);

            output.add(new TalocanPoint(tick, speedpertick, minormaxspeed, element));
        }
        return output;
    }

    public static ArrayList<String> standard = new ArrayList<>();

    public CustomProgram(File file) {

        ArrayList<TalocanPoint> points = readFile(file);

        new BukkitRunnable() {
            int i = 0;

            @Override
            public void run() {
                // Counting starts at 1 on the first run, so a point at tick 0 never fires; points
                // that share a tick all fire, in file order.
                i++;

                for (TalocanPoint tpoint : points) {
                    if (tpoint.getTick() == i) {
                        if (tpoint.getElement().equals(TalocanElement.SPEEDUP))
                            TalocanRide.addspeed(tpoint.getSpeedpertick(), tpoint.getMinormax());
                        if (tpoint.getElement().equals(TalocanElement.SPEEDDOWN))
                            TalocanRide.removespeed(tpoint.getSpeedpertick(), tpoint.getMinormax());
                        if (tpoint.getElement().equals(TalocanElement.STOP)) {
                            TalocanRide.reset();
                            cancel();
                        }
                    }
                }
            }
        }.runTaskTimer(Talocan.getInstance(),0L,1L);

    }
}
