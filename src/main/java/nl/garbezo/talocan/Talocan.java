/*
 * Plugin entry point. On enable it stores itself for static access, registers once with
 * DataSender, writes the default config, makes the rides folder, registers six listeners and the
 * command executor, sets up ride control and logs whether a newer release exists. On disable it
 * despawns a spawned ride.
 */
package nl.garbezo.talocan;

import java.io.File;
import java.util.logging.Logger;

import nl.garbezo.talocan.API.DataSender;
import nl.garbezo.talocan.API.UpdateChecker;
import nl.garbezo.talocan.Command.TalocanCommand;
import nl.garbezo.talocan.Listener.InventoryHandler;
import nl.garbezo.talocan.Listener.JoinHandler;
import nl.garbezo.talocan.Listener.StickInteractEvent;
import nl.garbezo.talocan.Listener.VehicleCollision;
import nl.garbezo.talocan.Listener.VehicleEnter;
import nl.garbezo.talocan.Listener.VehicleExit;
import nl.garbezo.talocan.Ride.RideOS;
import nl.garbezo.talocan.Ride.TalocanRide;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Talocan extends JavaPlugin {
    /**
     * Set first in onEnable; getInstance returns null to any caller before that.
     */
    private static Plugin instance;

    public void onEnable() {
        instance = this;

        // A failed registration is only logged, and enabling goes on.
        if (!DataSender.isRegistered()) {
            try {
                DataSender.register();
                Bukkit.getLogger().info("Registered to ExampleDev");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        getConfig().options().copyDefaults();
        saveDefaultConfig();

        ///Rides folder
        File f = new File(this.getDataFolder() + "/rides", "");
        // saveDefaultConfig runs just before and writes into the data folder, which mkdir needs to
        // exist because it creates only the last folder of the path.
        f.mkdir();
        ///Listeners
        PluginManager pm = Bukkit.getPluginManager();
        pm.registerEvents(new VehicleCollision(), this);
        pm.registerEvents(new VehicleExit(), this);
        pm.registerEvents(new VehicleEnter(), this);
        pm.registerEvents(new InventoryHandler(), this);
        pm.registerEvents(new StickInteractEvent(), this);
        pm.registerEvents(new JoinHandler(),this);

        ///Command Handler
        getCommand("talocan").setExecutor(new TalocanCommand());
        ///Setup
        RideOS.setupControl();
        new RideOS();

        //Check for updates
        Logger logger = this.getLogger();
        // The same version lookup as the join check, reported to the console log instead of a
        // player.
        new UpdateChecker(this, 72760).getVersion(version -> {
            if (this.getDescription().getVersion().equalsIgnoreCase(version)) {
               logger.info(ChatColor.GREEN + "The Plugin is up to date");
            } else {
                logger.info(ChatColor.RED + "There is a new update available of this Plugin.");
            }
        });
    }

    public void onDisable() {
        // Only a spawned ride is despawned; with none spawned nothing is touched.
        if (TalocanRide.spawned) {
            TalocanRide.despawn();
        }
    }

    public static Plugin getInstance() {
        return instance;
    }

}
