// Stand-in for the Bukkit server API, not a server: only what the Talocan plugin calls.
package org.bukkit.command;

public interface CommandSender {
    void sendMessage(String message);

    boolean hasPermission(String permission);
}
