package nl.garbezo.talocan.Util;

import java.util.Arrays;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemBuilder {

    /**
     * Puts an item of the material in the slot, named in gold as InventoryHandler expects, with
     * the two lore lines under the name.
     */
    public static void create(String name, String lore1, String lore2, Material material, Inventory inventory, int slot) {
        ItemStack item = new ItemStack(material);
        // The material must have item meta; AIR gives none, and the calls below would then throw.
        ItemMeta meta = item.getItemMeta();
        meta.setDisplayName(ChatColor.GOLD + name);
        meta.setLore(Arrays.asList(lore1, lore2));
        item.setItemMeta(meta);
        inventory.setItem(slot, item);
    }
}
