// Stand-in for the Bukkit server API, not a server: only what the Talocan plugin calls.
package org.bukkit.craftbukkit.v1_15_R1.entity;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import net.md_5.bungee.api.chat.BaseComponent;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.vehicle.VehicleEnterEvent;
import org.bukkit.event.vehicle.VehicleExitEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

/** A player, and what the console makes them do; all they are sent is kept in order and printed. */
public class CraftPlayer extends CraftEntity implements Player {
    private final String name;
    private final boolean op;
    private final List<String> permissions;
    private final List<String> messages = new CopyOnWriteArrayList<>();
    private final Inventory inventory = new Inventory(36, "Inventory");
    private InventoryView view;
    private Entity vehicle;

    public CraftPlayer(String name, Location location, boolean op, String... permissions) {
        super(EntityType.PLAYER, location);
        this.name = name;
        this.op = op;
        this.permissions = Arrays.asList(permissions);
    }

    public String getName() {
        return name;
    }

    /** Chat messages as sent, and action-bar texts with the prefix "[action bar] ". */
    public List<String> getMessages() {
        return Collections.unmodifiableList(messages);
    }

    public void sendMessage(String message) {
        messages.add(message);
        System.out.println("[to " + name + "] " + message);
    }

    public Spigot spigot() {
        return (position, components) -> sendMessage("[action bar] " + BaseComponent.toLegacyText(components));
    }

    /**
     * An op here holds every permission, while in Bukkit an op lacks a permission whose default is
     * false; plugin.yml permission defaults are not read, so a non-op holds only the names given
     * at join.
     */
    public boolean hasPermission(String permission) {
        return op || permissions.contains(permission);
    }

    public boolean isOp() {
        return op;
    }

    public Inventory getInventory() {
        return inventory;
    }

    /**
     * The stub always treats slot 0 as the hand, whereas Bukkit returns the item in the player's
     * selected hotbar slot, which can be any of the nine.
     */
    public ItemStack getItemInHand() {
        ItemStack item = inventory.getItem(0);
        return item == null ? new ItemStack(Material.AIR) : item;
    }

    public InventoryView openInventory(Inventory inventory) {
        System.out.println("[" + name + " opens " + inventory.getTitle() + "]" + inventory);
        return view = new InventoryView(inventory);
    }

    public InventoryView getOpenInventory() {
        return view;
    }

    public void performCommand(String line) {
        Bukkit.getServer().dispatchCommand(this, line);
    }

    public Event leftClick(Location block) {
        return fire(new PlayerInteractEvent(this, Action.LEFT_CLICK_BLOCK, new Block(block)));
    }

    public Event clickSlot(int slot) {
        return fire(new InventoryClickEvent(view, slot));
    }

    public Event enter(Entity cart) {
        Event event = fire(new VehicleEnterEvent(cart, this));
        vehicle = event.isCancelled() ? vehicle : cart;
        return event;
    }

    public Event leave() {
        Event event = fire(new VehicleExitEvent(vehicle, this));
        vehicle = event.isCancelled() ? vehicle : null;
        return event;
    }

    private Event fire(Event event) {
        return Bukkit.getServer().fire(event);
    }
}
