// Stand-in for the Bukkit server API, not a server: only what the Talocan plugin calls.
package org.bukkit.inventory;

public class Inventory {
    private final ItemStack[] items;
    private final String title;

    public Inventory(int size, String title) {
        this.items = new ItemStack[size];
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public ItemStack getItem(int slot) {
        return items[slot];
    }

    public void setItem(int slot, ItemStack item) {
        items[slot] = item;
    }

    public void clear() {
        java.util.Arrays.fill(items, null);
    }

    /** The slots that hold an item, one "slot: TYPE name" a line. */
    @Override
    public String toString() {
        StringBuilder out = new StringBuilder();
        for (int slot = 0; slot < items.length; slot++) {
            if (items[slot] != null) {
                out.append("\n  ").append(slot).append(": ").append(items[slot]);
            }
        }
        return out.toString();
    }
}
