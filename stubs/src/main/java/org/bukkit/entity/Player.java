// Stand-in for the Bukkit server API, not a server: only what the Talocan plugin calls.
package org.bukkit.entity;

import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.BaseComponent;

import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

public interface Player extends Entity, CommandSender {
    boolean isOp();

    Inventory getInventory();

    ItemStack getItemInHand();

    InventoryView openInventory(Inventory inventory);

    Spigot spigot();

    interface Spigot {
        void sendMessage(ChatMessageType position, BaseComponent... components);
    }
}
