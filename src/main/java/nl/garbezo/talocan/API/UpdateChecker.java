package nl.garbezo.talocan.API;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;
import java.util.function.Consumer;

import org.bukkit.plugin.Plugin;
import org.bukkit.scheduler.BukkitRunnable;

public class UpdateChecker {

    private Plugin plugin;
    private int resourceId;

    public UpdateChecker(Plugin plugin, int resourceId) {
        this.plugin = plugin;
        this.resourceId = resourceId;
    }

    /**
     * Reads the latest version of the resource off the server thread, from the update-url setting
     * with the resource id appended. When the read fails the reason is logged and the consumer is
     * not called.
     */
    public void getVersion(Consumer<String> consumer) {
        new BukkitRunnable() {
            @Override
            public void run() {
                // The id is appended as is: an update-url ending in resource= with id 72760 reads
                // ...resource=72760.
                try (InputStream in = new URL(plugin.getConfig().get("update-url").toString() + resourceId).openStream();
                     Scanner scanner = new Scanner(in)) {
                    if (scanner.hasNext()) {
                        // This runs on the async task's thread, so the consumer must not touch the
                        // world itself; an empty answer never calls it.
                        consumer.accept(scanner.next());
                    }
                } catch (IOException e) {
                    plugin.getLogger().info("Cannot look for updates: " + e);
                }
            }
        }.runTaskAsynchronously(plugin);
    }
}
