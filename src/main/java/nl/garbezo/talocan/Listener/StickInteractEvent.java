/*
 * Carries out the first three setup steps: while an install runs, the installer's left clicks on
 * blocks with a stick store the clicked block's coordinates in the ride file. Step 1 saves the
 * ride location under loc, step 2 the first operation-room corner and step 3 the second, and each
 * prompts for the next step. The step number and cooldown are static Installer fields shared with
 * the command, which takes over at step 4. A click during the cooldown only gets a wait message.
 */
package nl.garbezo.talocan.Listener;

import java.io.IOException;

import nl.garbezo.talocan.Ride.Installer;
import nl.garbezo.talocan.Ride.RideOS;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;

public class StickInteractEvent implements Listener {
      @EventHandler
      public void onPlayerUse(PlayerInteractEvent e){
          Player p = e.getPlayer();
          // Only left clicks on a block count, so getClickedBlock below always has a block.
          if(e.getAction().equals(Action.LEFT_CLICK_BLOCK)) {
              if (p.getItemInHand().getType() != null) {
                  if (p.getItemInHand().getType() == Material.STICK) {
                      // Stick clicks by anyone other than the current installer are left untouched
                      // and not cancelled.
                      if (p.equals(Installer.getInstaller())) {
                           if(!Installer.isCooldown()) {
                               if (Installer.getStep() == 1) {
                                   Installer.setCooldown(40, 2);
                                   YamlConfiguration conf = YamlConfiguration.loadConfiguration(RideOS.getRide());
                                   // Whole block coordinates are stored; clicking the block at -3,
                                   // 64, 12 writes loc.x -3, loc.y 64 and loc.z 12.
                                   Location loc = e.getClickedBlock().getLocation();
                                   conf.set("loc.x", loc.getBlockX());
                                   conf.set("loc.y", loc.getBlockY());
                                   conf.set("loc.z", loc.getBlockZ());
                                   try {
                                       conf.save(RideOS.getRide());
                                   } catch (IOException ex) {
                                       ex.printStackTrace();
                                   }
                                   Installer.getInstaller().sendMessage(ChatColor.GOLD + "Step 2: Please select the left corner of the operation room");
                                   e.setCancelled(true);
                               }
                               if (Installer.getStep() == 2) {

                                   Installer.setCooldown(40, 3);
                                   YamlConfiguration conf = YamlConfiguration.loadConfiguration(RideOS.getRide());
                                   Location loc = e.getClickedBlock().getLocation();
                                   // Written under controlroom.corner1 next to the loc keys from
                                   // step 1, which the reload and save keep.
                                   conf.set("controlroom.corner1.x", loc.getBlockX());
                                   conf.set("controlroom.corner1.y", loc.getBlockY());
                                   conf.set("controlroom.corner1.z", loc.getBlockZ());
                                   try {
                                       conf.save(RideOS.getRide());
                                   } catch (IOException ex) {
                                       ex.printStackTrace();
                                   }
                                   Installer.getInstaller().sendMessage(ChatColor.GOLD + "Step 3: Please select the right corner of the operation room");
                                   e.setCancelled(true);
                               }

                               if (Installer.getStep() == 3) {
                                   Installer.setCooldown(40, 4);
                                   YamlConfiguration conf = YamlConfiguration.loadConfiguration(RideOS.getRide());
                                   Location loc = e.getClickedBlock().getLocation();
                                   conf.set("controlroom.corner2.x", loc.getBlockX());
                                   conf.set("controlroom.corner2.y", loc.getBlockY());
                                   conf.set("controlroom.corner2.z", loc.getBlockZ());
                                   try {
                                       conf.save(RideOS.getRide());
                                   } catch (IOException ex) {
                                       ex.printStackTrace();
                                   }
                                   // From step 4 the input moves to chat: the next value comes
                                   // from the install command, not a click.
                                   Installer.getInstaller().sendMessage(ChatColor.GOLD + "Step 4: Please choose a radius using /talocan install [radius]");
                                   e.setCancelled(true);

                               }
                           }else{   Installer.getInstaller().sendMessage(ChatColor.RED + "Please wait a few seconds before using the stick again");}
                           // The event is cancelled whenever the installer left-clicks a block
                           // with a stick, during the cooldown too and at steps outside 1 to 3.
                           e.setCancelled(true);
                      }
                  }
              }
          }

      }

}
