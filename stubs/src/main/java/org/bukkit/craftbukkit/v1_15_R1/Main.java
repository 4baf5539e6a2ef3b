// Stand-in for the Bukkit server API, not a server: only what the Talocan plugin calls.
package org.bukkit.craftbukkit.v1_15_R1;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.craftbukkit.v1_15_R1.entity.CraftEntity;
import org.bukkit.craftbukkit.v1_15_R1.entity.CraftPlayer;
import org.bukkit.event.vehicle.VehicleEntityCollisionEvent;

/** The console: started in a server folder, enables each jar of plugins/ and acts out the lines typed. */
public final class Main {
    public static void main(String[] args) throws IOException, ReflectiveOperationException {
        Logger root = Logger.getLogger("");
        for (Handler handler : root.getHandlers()) {
            root.removeHandler(handler);
        }
        root.addHandler(new Handler() {
            public void publish(LogRecord record) {
                System.out.println("[" + record.getLoggerName() + "] " + record.getMessage()
                        + (record.getThrown() == null ? "" : ": " + record.getThrown()));
            }

            public void flush() {
            }

            public void close() {
            }
        });
        CraftServer server = new CraftServer(new File("."));
        File[] jars = new File("plugins").listFiles((dir, name) -> name.endsWith(".jar"));
        for (File jar : jars == null ? new File[0] : jars) {
            server.enable(jar);
        }
        System.out.println("Ready: join, type, click, goto, slot, enter, leave, bump, console, tick, entities, stop");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null && !line.trim().equals("stop"); ) {
            try {
                act(server, line.trim().split(" +"));
            } catch (RuntimeException e) {
                System.out.println("Cannot do that: " + e);
            }
        }
        server.stop();
        System.exit(0);
    }

    private static void act(CraftServer server, String[] words) {
        World world = server.getWorld();
        CraftPlayer player = words.length > 1 ? server.getPlayer(words[1]) : null;
        switch (words[0]) {
            case "join":
                server.join(words[1], words.length > 2 && words[2].equals("op"), Arrays.copyOfRange(words, 2, words.length));
                break;
            case "type":
                player.performCommand(String.join(" ", Arrays.copyOfRange(words, 2, words.length)));
                break;
            case "console":
                server.dispatchCommand(server.console, String.join(" ", Arrays.copyOfRange(words, 1, words.length)));
                break;
            case "click":
                player.leftClick(location(world, words));
                break;
            case "goto":
                player.teleport(location(world, words));
                break;
            case "slot":
                player.clickSlot(Integer.parseInt(words[2]));
                break;
            case "enter":
                player.enter(world.getEntity(Integer.parseInt(words[2])));
                break;
            case "leave":
                player.leave();
                break;
            case "bump":
                server.fire(new VehicleEntityCollisionEvent(world.getEntity(Integer.parseInt(words[1])), server.getPlayer(words[2])));
                break;
            case "tick":
                server.tick(Integer.parseInt(words[1]));
                break;
            case "entities":
                for (CraftEntity entity : world.getEntities()) {
                    System.out.println(entity);
                }
                break;
            default:
                System.out.println("Unknown: " + words[0]);
        }
    }

    private static Location location(World world, String[] words) {
        return new Location(world, Double.parseDouble(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4]));
    }
}
