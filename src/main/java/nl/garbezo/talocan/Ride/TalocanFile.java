/*
 * Loads the ride layout from a YAML file: name, id, the ride corner, two control room corners, a
 * radius and a direction. All three locations go into the world named by the plugin config's
 * "world" value. Values are read once, in the constructor, so a changed file needs a new instance.
 */
package nl.garbezo.talocan.Ride;

import java.io.File;

import nl.garbezo.talocan.Talocan;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.configuration.file.YamlConfiguration;

public class TalocanFile {

    private String name;
    private Location corner;
    private Location cccorner1;
    private Location cccorner2;
    private String id;
    private double radius;
    private String direction;

    public TalocanFile(File file) {
        YamlConfiguration yaml = YamlConfiguration.loadConfiguration(file);
        // A missing key makes get return null and toString throw, so a file missing any of these
        // keys fails the whole constructor.
        this.name = yaml.get("name").toString();
        // Coordinates go through Integer.valueOf, so they must be whole numbers; "10.5" throws
        // NumberFormatException.
        this.corner = new Location(Bukkit.getWorld(Talocan.getInstance().getConfig().get("world").toString()),
                Integer.valueOf(yaml.get("loc.x").toString()),
                Integer.valueOf(yaml.get("loc.y").toString()),
                Integer.valueOf(yaml.get("loc.z").toString()));
        this.cccorner1 = new Location(Bukkit.getWorld(Talocan.getInstance().getConfig().get("world").toString()),
                Integer.valueOf(yaml.get("controlroom.corner1.x").toString()),
                Integer.valueOf(yaml.get("controlroom.corner1.y").toString()),
                Integer.valueOf(yaml.get("controlroom.corner1.z").toString()));

        this.cccorner2 = new Location(Bukkit.getWorld(Talocan.getInstance().getConfig().get("world").toString()),
                Integer.valueOf(yaml.get("controlroom.corner2.x").toString()),
                Integer.valueOf(yaml.get("controlroom.corner2.y").toString()),
                Integer.valueOf(yaml.get("controlroom.corner2.z").toString()));
        this.id = yaml.get("id").toString();
        this.radius = Double.valueOf(yaml.get("radius").toString());
        // TalocanRide acts only on "x" or "z", in either case.
        this.direction = yaml.get("direction").toString();
    }

    public String getName() {
        return name;
    }

    /**
     * Returns the stored Location, not a copy, so calling add on it shifts the corner this object
     * returns from then on.
     */
    public Location getCorner() {
        return corner;
    }

    public String getId() {
        return id;
    }

    public String getDirection() {
        return direction;
    }

    public double getRadius() {
        return radius;
    }

    public Location getCccorner1() {
        return cccorner1;
    }

    public Location getCccorner2() {
        return cccorner2;
    }

    @Override
    public String toString() {
        return "TalocanFile{" +
                "name='" + name + '\'' +
                ", corner=" + corner +
                ", id='" + id + '\'' +
                ", radius=" + radius +
                ", direction='" + direction + '\'' +
                '}';
    }
}
