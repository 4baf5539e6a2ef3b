/*
 * Runs the Talocan plugin end to end in a CraftServer whose root folder is a temp dir, with a
 * local HttpServer from WebServices that config.yml's update-url and register-url point at, and a
 * root-logger handler collecting every log message. The tests share one server, the operator Ann
 * and the plugin's data folder, and each depends on the state the earlier ones leave: the install
 * writes the ride file, spawning and locking set up the panel and rider tests, and the last test
 * restarts the plugin on the same folder. Helpers read the ride's angle from cart positions, read
 * panel slots and rewrite the ride's program list.
 */
package nl.garbezo.talocan;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import com.sun.net.httpserver.HttpServer;
import nl.garbezo.talocan.Ride.CustomProgram;
import nl.garbezo.talocan.Ride.RideOS;
import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.craftbukkit.v1_15_R1.CraftServer;
import org.bukkit.craftbukkit.v1_15_R1.entity.CraftEntity;
import org.bukkit.craftbukkit.v1_15_R1.entity.CraftPlayer;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.vehicle.VehicleEntityCollisionEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import org.junit.jupiter.api.io.TempDir;
import stubs.WebServices;

/** The plugin in the stand-in server, one server for the class, its jobs in the order an admin meets them. */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class TalocanTest {
    /**
     * Server root for every test; the plugin's files under plugins/Talocan stay in place when the
     * last test stops and enables the server again.
     */
    @TempDir
    static Path dir;
    /**
     * Latest version per resource id, handed to WebServices as this same map; it is a mutable
     * concurrent copy because a later test raises it to 1.2 while update checks read it off the
     * server thread.
     */
    static final Map<String, String> versions = new ConcurrentHashMap<>(Map.of("72760", "1.1"));
    /**
     * Copy-on-write because the asynchronous update check logs from another thread while tests
     * scan the list.
     */
    static final List<String> log = new CopyOnWriteArrayList<>();
    static HttpServer web;
    static CraftServer server;
    static CraftPlayer ann;

    @BeforeAll
    static void start() throws Exception {
        // Port 0 takes any free port; the port actually bound is read back on the next line for
        // the URLs.
        web = WebServices.start(0, versions);
        String address = "http://localhost:" + web.getAddress().getPort();
        // config.yml must exist before enable, since enabling registers and checks for updates
        // through these URLs; update-url ends in resource= because UpdateChecker appends the
        // resource id straight onto it.
        Files.writeString(Files.createDirectories(dir.resolve("plugins/Talocan")).resolve("config.yml"),
                "update-url: " + address + "/update?resource=\nregister-url: " + address + "/register\n");
        // Added before enable so the registration and update messages of the first enable are
        // caught; only the raw message is kept, colour codes included.
        Logger.getLogger("").addHandler(new Handler() {
            public void publish(LogRecord record) {
                log.add(record.getMessage());
            }

            public void flush() {
            }

            public void close() {
            }
        });
        enable();
        ann = server.join("Ann", true);
    }

    @AfterAll
    static void stop() {
        // stop(0) closes the web server without waiting for exchanges still open.
        web.stop(0);
    }

    /**
     * Builds a fresh CraftServer each call and stores it in the shared field, so after the restart
     * in the last test every helper works on the new server; the plugin is loaded from
     * target/classes.
     */
    static void enable() throws Exception {
        server = new CraftServer(dir.toFile());
        server.enable(new File("target/classes"));
    }

    /** What the player is sent in answer to the command. */
    static String said(CraftPlayer player, String command) {
        // Counts the messages first, so only those sent while the command runs are joined with
        // newlines; a command that sends nothing gives the empty string.
        int before = player.getMessages().size();
        player.performCommand(command);
        return String.join("\n", player.getMessages().subList(before, player.getMessages().size()));
    }

    static void await(BooleanSupplier condition) throws InterruptedException {
        // Polls every 20 ms and fails with timed out once 250 checks have failed, about 5 seconds.
        for (int i = 0; !condition.getAsBoolean(); i++) {
            assertTrue(i < 250, "timed out");
            Thread.sleep(20);
        }
    }

    static Location at(double x, double y, double z) {
        return new Location(server.getWorld(), x, y, z);
    }

    static List<CraftEntity> carts() {
        // Copies the world's entity list before filtering, so removeIf never alters the world;
        // only entities named Talocan_CART remain, leaving out the ride's other entities and any
        // plain minecart.
        List<CraftEntity> carts = new ArrayList<>(server.getWorld().getEntities());
        carts.removeIf(entity -> !"Talocan_CART".equals(entity.getCustomName()));
        return carts;
    }

    /** The ride's angle, read off the first cart around the ride's location 10 70 10 (direction x). */
    static double angle() {
        Location cart = carts().get(0).getLocation();
        // atan2 of the offset along x against the offset along y from the centre 10 70: a cart
        // straight below the centre, such as one at x 10 y 67, gives atan2(0, -3) = 180, one
        // straight above gives 0.
        return Math.toDegrees(Math.atan2(cart.getX() - 10, cart.getY() - 70));
    }

    static Material panel(int slot) {
        // Reads Ann's open view, which the control-room test opens and the panel test reads.
        return ann.getOpenInventory().getTopInventory().getItem(slot).getType();
    }

    static void setProgram(List<String> program) throws Exception {
        // Rewrites only the program key and keeps the rest of the ride file; the program test
        // shows the plugin picks it up on the next start.
        YamlConfiguration ride = YamlConfiguration.loadConfiguration(RideOS.getRide());
        ride.set("program", program);
        ride.save(RideOS.getRide());
    }

    @Test
    @Order(1)
    void enableRegistersAndChecksForUpdates() throws Exception {
        assertTrue(new File(dir.toFile(), "plugins/Talocan/rides").isDirectory());
        assertTrue(log.contains("Registered to ExampleDev"));
        // config.yml was written with only the two URLs, so block comes from the plugin's
        // defaults, which the configuration reads through on get.
        assertEquals("IRON_BLOCK", Talocan.getInstance().getConfig().get("block"));
        // Awaited because the update check runs asynchronously; WebServices answers 1.1, the
        // plugin's own version, so no update is reported.
        await(() -> log.contains(ChatColor.GREEN + "The Plugin is up to date"));
    }

    @Test
    @Order(2)
    void talocanAsksForTheInstallFirst() {
        // Before the install, the bare command and subcommands alike answer with the install
        // prompt.
        assertEquals(ChatColor.RED + "Please Install the Talocan OS to your Server. /talocan install", said(ann, "talocan"));
        assertEquals(ChatColor.RED + "Please Install the Talocan OS to your Server. /talocan install", said(ann, "talocan spawn"));
    }

    @Test
    @Order(3)
    void installWizardWritesTheRide() throws Exception {
        assertTrue(said(ann, "talocan install").contains("Step 1: Please Left Click"));
        // The first click sets the ride's centre; its event comes back cancelled.
        assertTrue(ann.leftClick(at(10, 70.5, 10)).isCancelled());
        ann.leftClick(at(0, 64, 0));
        // A click straight after the previous one is refused with the cooldown message, so each
        // later step first waits 41 ticks.
        assertEquals(ChatColor.RED + "Please wait a few seconds before using the stick again", ann.getMessages().get(ann.getMessages().size() - 1));
        server.tick(41);
        ann.leftClick(at(0, 64, 0));
        server.tick(41);
        ann.leftClick(at(5, 66, 5));
        server.tick(41);
        assertEquals(ChatColor.RED + "Please include a size", said(ann, "talocan install"));
        said(ann, "talocan install 3");
        server.tick(41);
        assertEquals(ChatColor.RED + "Please include a direction", said(ann, "talocan install"));
        said(ann, "talocan install x");
        server.tick(11);
        assertEquals(ChatColor.GREEN + "Talocan OS is Installed", said(ann, "talocan install"));

        YamlConfiguration ride = YamlConfiguration.loadConfiguration(RideOS.getRide());
        // The centre clicked at y 70.5 is saved as block 70; the next two clicks became the
        // control-room corners and the size 3 became the radius.
        assertEquals(List.of(10, 70, 10, 0, 64, 0, 5, 66, 5, 3), List.of(ride.get("loc.x"), ride.get("loc.y"), ride.get("loc.z"),
                ride.get("controlroom.corner1.x"), ride.get("controlroom.corner1.y"), ride.get("controlroom.corner1.z"),
                ride.get("controlroom.corner2.x"), ride.get("controlroom.corner2.y"), ride.get("controlroom.corner2.z"), ride.get("radius")));
        assertEquals("x", ride.get("direction"));
        assertEquals("talocan", ride.get("name"));
        assertInstanceOf(Integer.class, ride.get("id"));
        assertEquals(CustomProgram.standard, ride.getStringList("program"));
        // Ann's hand is left empty once the install is done.
        assertEquals(Material.AIR, ann.getItemInHand().getType());

        assertTrue(said(ann, "talocan").contains(ChatColor.GOLD + "Version: 1.1"));
        // PluginCommand sends the usage only when the executor returns false, so its absence shows
        // the bare command counts as handled.
        assertFalse(said(ann, "talocan").contains("/talocan ["), "no usage under a handled command");
        assertEquals(ChatColor.RED + "Sorry, The Talocan OS is already installed to your server", said(ann, "talocan install"));
    }

    @Test
    @Order(4)
    void spawnAndDespawn() {
        assertEquals(ChatColor.GREEN + "Spawned the ride: Talocan", said(ann, "talocan spawn"));
        assertEquals(16, carts().size());
        // 16 carts plus 18 other entities the ride spawns.
        assertEquals(16 + 2 * 9, server.getWorld().getEntities().size());
        // Location's toString here prints only x y z to two decimals, so this compares the
        // position alone.
        assertEquals(at(10, 67, 25).toString(), carts().get(15).getLocation().toString());
        server.tick(1);
        assertEquals(-92.5, carts().get(0).getLocation().getPitch(), 0.01, "moved through the server handle");
        assertEquals(ChatColor.RED + "Ride is already spawned", said(ann, "talocan spawn"));

        assertEquals(ChatColor.RED + "Despawned the ride: Talocan", said(ann, "talocan despawn"));
        // Despawning leaves the world with no entities at all, not only without carts.
        assertTrue(server.getWorld().getEntities().isEmpty());
        assertEquals(ChatColor.RED + "Ride is not spawned", said(ann, "talocan despawn"));
    }

    @Test
    @Order(5)
    void startRunsTheProgramAndComesToRestAt180() {
        said(ann, "talocan spawn");
        assertEquals(ChatColor.GREEN + "Talocan Started", said(ann, "talocan start"));
        server.tick(100);
        // With delta 1 this passes only if the angle is more than 1 degree away from 180, so the
        // ride is in motion.
        assertNotEquals(180, angle(), 1);
        assertEquals(ChatColor.RED + "Talocan is Running. Please wait", said(ann, "talocan start"));
        server.tick(1900);
        assertEquals(180, angle(), 1e-9);
        assertEquals(ChatColor.GREEN + "Talocan Started", said(ann, "talocan start"));
        // Lets this run finish, so the next test starts from a ride at rest.
        server.tick(2000);
    }

    @Test
    @Order(6)
    void programLinesAreTickSpeedLimitAndElement() throws Exception {
        setProgram(List.of("1 1 1.5 SPEEDUP", "10 1 0.5 SPEEDDOWN", "30 0 0 STOP"));
        said(ann, "talocan start");
        server.tick(5);
        double before = angle();
        server.tick(1);
        // Up 1 a tick from 0 gives 1, then 2, the first speed past the limit 1.5, so each later
        // tick turns the ride 2 degrees.
        assertEquals(2, angle() - before, 1e-9, "up 1 a tick to past 1.5, once after a respawn too");
        server.tick(10);
        before = angle();
        server.tick(1);
        // From 2, down 1 a tick gives 1, 0, then -1, the first value past -0.5, so the ride turns
        // back 1 degree a tick.
        assertEquals(-1, angle() - before, 1e-9, "then down to past -0.5");
        server.tick(600);
        assertEquals(180, angle(), 1e-9);

        setProgram(List.of("1 0.1 1 JUMP"));
        said(ann, "talocan start");
        setProgram(List.of("1 1.25 2 SPEEDUP", "10 0 0 STOP"));
        // Had the JUMP program started, this start would have answered that the ride is running,
        // as a second start does while a run is on.
        assertEquals(ChatColor.GREEN + "Talocan Started", said(ann, "talocan start"), "a program that could not be read did not start");
        server.tick(1000);
        assertEquals(180, angle(), 1e-9, "stopped from forward at 2.5");
        setProgram(List.of("1 0.5 0.9 SPEEDUP", "20 0.5 -0.25 SPEEDDOWN", "40 0 0 STOP"));
        said(ann, "talocan start");
        server.tick(1000);
        assertEquals(180, angle(), 1e-9, "stopped at speed 0 past 180");

        Map<String, Class<? extends Exception>> bad = Map.of("1 0.1 1", ArrayIndexOutOfBoundsException.class,
                "x 0.1 1 SPEEDUP", NumberFormatException.class, "1 0.1 1 JUMP", IllegalArgumentException.class);
        for (Map.Entry<String, Class<? extends Exception>> line : bad.entrySet()) {
            setProgram(List.of("1 0.1 1 SPEEDUP", line.getKey()));
            assertThrows(line.getValue(), () -> new CustomProgram(RideOS.getRide()), line.getKey());
        }
        // Restores the standard program so the later tests run the ride as installed.
        setProgram(CustomProgram.standard);
    }

    @Test
    @Order(7)
    void controlOpensOnlyInTheControlRoom() {
        // Block x 6 is past the control room's highest x 5.
        ann.teleport(at(6, 64, 2));
        assertEquals(ChatColor.RED + "You are not in the Operation Room at this time", said(ann, "talocan control"));
        assertNull(ann.getOpenInventory());
        // Block 5 66 0 lies inside the corners 0 64 0 and 5 66 5; the empty answer means no
        // message was sent.
        ann.teleport(at(5.5, 66.9, 0));
        assertEquals("", said(ann, "talocan control"));
        assertEquals(ChatColor.YELLOW + "Talocan - Operator", ann.getOpenInventory().getTitle());
    }

    @Test
    @Order(8)
    void panelButtonsActAsTheirColoursSay() {
        assertEquals(List.of(Material.RED_SHULKER_BOX, Material.RED_SHULKER_BOX, Material.GREEN_SHULKER_BOX), List.of(panel(3), panel(4), panel(5)));
        assertTrue(ann.clickSlot(4).isCancelled());
        server.tick(5);
        // The ride is still unlocked here, so the middle button leaves it at rest.
        assertEquals(180, angle(), 1e-9, "an unlocked ride is not dispatched");

        ann.clickSlot(5);
        // The right-hand button toggles power: off removes the carts, a second click spawns them
        // again.
        assertTrue(carts().isEmpty(), "powered off");
        server.tick(1);
        ann.clickSlot(5);
        assertEquals(16, carts().size(), "powered on");
        ann.clickSlot(3);
        server.tick(1);
        // Locking from the left-hand button turns both it and the dispatch button green.
        assertEquals(List.of(Material.GREEN_SHULKER_BOX, Material.GREEN_SHULKER_BOX), List.of(panel(3), panel(4)));

        ann.clickSlot(4);
        server.tick(50);
        assertNotEquals(180, angle(), 1);
        for (int slot = 3; slot <= 5; slot++) {
            // While the ride runs, all three buttons are grey and clicks on them neither despawn
            // nor unlock the ride, as the cart count and the lock command confirm.
            assertEquals(Material.GRAY_SHULKER_BOX, panel(slot));
            ann.clickSlot(slot);
        }
        assertEquals(16, carts().size());
        assertEquals(ChatColor.RED + "Ride is already locked", said(ann, "talocan lock"));

        Inventory chest = Bukkit.createInventory(null, 9, "Chest");
        chest.setItem(0, new ItemStack(Material.STONE));
        InventoryClickEvent click = new InventoryClickEvent(new InventoryView(chest), 0);
        click.setCancelled(true);
        // The click is in a plain chest and arrives already cancelled; the plugin's listener must
        // leave it cancelled.
        assertTrue(server.fire(click).isCancelled(), "a click another plugin cancelled stays cancelled");
    }

    @Test
    @Order(9)
    void lockedRideKeepsRidersInAndOut() {
        CraftEntity cart = carts().get(0);
        // The ride is still locked from the panel test, so entering is refused with an action-bar
        // message.
        assertTrue(ann.enter(cart).isCancelled());
        assertEquals("[action bar] " + ChatColor.RED + "Ride is locked. You can't enter this ride at this time", ann.getMessages().get(ann.getMessages().size() - 1));
        assertEquals(ChatColor.RED + "Ride is now Unlocked", said(ann, "talocan unlock"));
        assertEquals(ChatColor.RED + "Ride is already unlocked", said(ann, "talocan unlock"));
        assertFalse(ann.enter(cart).isCancelled());
        assertEquals(ChatColor.GREEN + "Ride is now Locked", said(ann, "talocan lock"));
        assertTrue(ann.leave().isCancelled());
        assertEquals("[action bar] " + ChatColor.RED + "This Ride is Locked. You can not exit this ride at this time", ann.getMessages().get(ann.getMessages().size() - 1));
        said(ann, "talocan unlock");
        // Once unlocked, leaving is allowed again.
        assertFalse(ann.leave().isCancelled());
    }

    @Test
    @Order(10)
    void cartsPassThroughPlayers() {
        // A ride cart's collision with a player is cancelled, while a plain minecart's is not.
        assertTrue(server.fire(new VehicleEntityCollisionEvent(carts().get(0), ann)).isCancelled());
        Entity other = server.getWorld().spawnEntity(at(0, 64, 0), EntityType.MINECART);
        assertFalse(server.fire(new VehicleEntityCollisionEvent(other, ann)).isCancelled());
        // Removed so the world holds only ride entities, which the last test expects to be gone
        // after stopping.
        other.remove();
    }

    @Test
    @Order(11)
    void permissions() {
        CraftPlayer operator = server.join("Bo", false, "talocan.control");
        // Block 2 65 2 is inside the control room, so Bo's talocan.control permission alone is
        // enough to open the panel.
        operator.teleport(at(2, 65, 2));
        operator.performCommand("talocan control");
        assertEquals(ChatColor.YELLOW + "Talocan - Operator", operator.getOpenInventory().getTitle());
        assertEquals(ChatColor.RED + "Nope.", said(operator, "talocan spawn"));
        // Cy has no permissions and is refused with the talocan.* message.
        assertEquals(ChatColor.RED + "You don't have the permission: 'talocan.*' to use this command", said(server.join("Cy", false), "talocan"));

        List<String> console = new ArrayList<>();
        server.dispatchCommand(new CommandSender() {
            public void sendMessage(String message) {
                console.add(message);
            }

            public boolean hasPermission(String permission) {
                return true;
            }
        }, "talocan spawn");
        // The console sender has every permission yet is refused because it is not a player.
        assertEquals(List.of(ChatColor.RED + "You can not use this command in the console"), console);
    }

    @Test
    @Order(12)
    void opsWhoJoinAreToldOfAnUpdate() throws Exception {
        versions.put("72760", "1.2");
        CraftPlayer player = server.join("Dee", false);
        CraftPlayer op = server.join("Eve", true);
        // Awaited because the join check runs asynchronously; only the operator Eve is told, Dee
        // gets nothing.
        await(() -> op.getMessages().size() == 1);
        assertTrue(op.getMessages().get(0).startsWith(ChatColor.RED + "There is a new update available of this Plugin."));
        assertTrue(player.getMessages().isEmpty());
        // Ann joined while the server answered 1.1, which matched the plugin, so she was never
        // told.
        assertTrue(ann.getMessages().stream().noneMatch(message -> message.contains("new update")), "1.1 was up to date");
    }

    @Test
    @Order(13)
    void disablingDespawnsAndEnablingAgainDoesNotRegister() throws Exception {
        server.stop();
        // Stopping the server despawns the ride, leaving the world empty.
        assertTrue(server.getWorld().getEntities().isEmpty());
        // Cleared so only the second enable's messages are checked.
        log.clear();
        enable();
        await(() -> log.contains(ChatColor.RED + "There is a new update available of this Plugin."));
        // DataSender keeps the registration id in registration.id in the data folder from the
        // first enable, so this enable does not register again; the version is still 1.2, so the
        // check now reports an update.
        assertFalse(log.contains("Registered to ExampleDev"));
    }
}
