/*
 * For each operator who joins, asks UpdateChecker for the latest published version and, if it
 * differs from this plugin's own version when compared ignoring case, tells that player an update
 * exists. Non-operators trigger no lookup.
 */
package nl.garbezo.talocan.Listener;

import nl.garbezo.talocan.API.UpdateChecker;
import nl.garbezo.talocan.Talocan;

import org.bukkit.ChatColor;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class JoinHandler implements Listener {
    @EventHandler
    public void onJoin(PlayerJoinEvent e){
    if(e.getPlayer().isOp()) {
            new UpdateChecker(Talocan.getInstance(), 72760).getVersion(version -> {
                if (!Talocan.getInstance().getDescription().getVersion().equalsIgnoreCase(version)) {
                    e.getPlayer().sendMessage(ChatColor.RED + "There is a new update available of this Plugin. Please Download it at Spigot: " + "https://www.spigotmc.org/resources/talocan-topspin-flatride.72760/");
                }
            });
        }
    }
}
