// Stand-in for the Bukkit server API, not a server: only what the Talocan plugin calls.
package org.bukkit.command;

public interface CommandExecutor {
    boolean onCommand(CommandSender sender, Command command, String label, String[] args);
}
