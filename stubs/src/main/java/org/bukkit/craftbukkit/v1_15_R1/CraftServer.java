// Stand-in for the Bukkit server API, not a server: only what the Talocan plugin calls.
package org.bukkit.craftbukkit.v1_15_R1;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.logging.Level;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.craftbukkit.v1_15_R1.entity.CraftPlayer;
import org.bukkit.event.Event;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;

/** The server in its folder: one world named world, its players, the plugins, their commands and the ticks. */
public class CraftServer {
    private final File folder;
    private final World world = new World("world");
    private final List<CraftPlayer> players = new ArrayList<>();
    private final PluginManager pluginManager = new PluginManager();
    private final List<JavaPlugin> plugins = new ArrayList<>();
    private final List<Task> tasks = new ArrayList<>();
    private long currentTick;

    public final CommandSender console = new CommandSender() {
        public void sendMessage(String message) {
            System.out.println("[to console] " + message);
        }

        public boolean hasPermission(String permission) {
            return true;
        }
    };

    public CraftServer(File folder) {
        this.folder = folder;
        Bukkit.setServer(this);
    }

    /** Loads a plugin jar, or a folder of its classes, into plugins/<name> and enables it. */
    public JavaPlugin enable(File jar) throws IOException, ReflectiveOperationException {
        JavaPlugin plugin = JavaPlugin.load(jar, new File(folder, "plugins"));
        plugins.add(plugin);
        plugin.onEnable();
        return plugin;
    }

    public void stop() {
        for (JavaPlugin plugin : plugins) {
            plugin.onDisable();
        }
        plugins.clear();
        tasks.clear();
    }

    public World getWorld() {
        return world;
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    /**
     * Bukkit hands out an unmodifiable view of the online players; this stub returns its own list,
     * so a change made through it adds or drops players here.
     */
    public List<CraftPlayer> getOnlinePlayers() {
        return players;
    }

    /**
     * Bukkit's getPlayer(String) matches case-insensitively and also takes the closest name that
     * starts with the given text; this stub only finds a player whose name is exactly equal, case
     * included, and gives null otherwise.
     */
    public CraftPlayer getPlayer(String name) {
        for (CraftPlayer player : players) {
            if (player.getName().equals(name)) {
                return player;
            }
        }
        return null;
    }

    /** A player joins at 0 64 0; an op has every permission, others only those given. */
    public CraftPlayer join(String name, boolean op, String... permissions) {
        CraftPlayer player = new CraftPlayer(name, new Location(world, 0, 64, 0), op, permissions);
        players.add(player);
        pluginManager.callEvent(new PlayerJoinEvent(player));
        return player;
    }

    /**
     * Bukkit's dispatchCommand returns whether a command was found; this one returns nothing and
     * only reports an unknown command to the sender.
     */
    public void dispatchCommand(CommandSender sender, String line) {
        String[] words = line.trim().replaceFirst("^/", "").split(" +");
        for (JavaPlugin plugin : plugins) {
            PluginCommand command = plugin.getCommand(words[0]);
            if (command != null) {
                try {
                    command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
                } catch (RuntimeException e) {
                    Bukkit.getLogger().log(Level.SEVERE, "Unhandled exception executing " + line, e);
                    sender.sendMessage(ChatColor.RED + "An internal error occurred while attempting to perform this command");
                }
                return;
            }
        }
        sender.sendMessage("Unknown command: " + words[0]);
    }

    /** Calls the event's handlers and prints whether they cancelled it. */
    public <T extends Event> T fire(T event) {
        pluginManager.callEvent(event);
        System.out.println(event.getClass().getSimpleName() + (event.isCancelled() ? " cancelled" : " not cancelled"));
        return event;
    }

    public void schedule(BukkitRunnable runnable, long delay, long period) {
        tasks.add(new Task(runnable, currentTick + Math.max(1, delay), Math.max(1, period)));
    }

    /** Runs the given number of ticks; each runs the due tasks in the order they were scheduled. */
    public void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            currentTick++;
            for (Task task : new ArrayList<>(tasks)) {
                if (!task.runnable.isCancelled() && task.next <= currentTick) {
                    task.next += task.period;
                    try {
                        task.runnable.run();
                    } catch (RuntimeException e) {
                        Bukkit.getLogger().log(Level.WARNING, "A task threw", e);
                    }
                }
            }
            tasks.removeIf(task -> task.runnable.isCancelled());
        }
    }

    private static final class Task {
        private final BukkitRunnable runnable;
        private final long period;
        private long next;

        private Task(BukkitRunnable runnable, long next, long period) {
            this.runnable = runnable;
            this.next = next;
            this.period = period;
        }
    }
}
